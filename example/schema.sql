-- Run on every new connection of the in-memory database, so each statement may run more than once.
CREATE TABLE IF NOT EXISTS customer (
    id BIGINT PRIMARY KEY,
    full_name VARCHAR(100) NOT NULL COMMENT 'full name',
    email VARCHAR(200),
    created_at TIMESTAMP
);
COMMENT ON TABLE customer IS 'Customers';

CREATE TABLE IF NOT EXISTS order_line (
    order_no VARCHAR(20),
    amount DECIMAL(10, 2),
    receipt VARBINARY(1000)
);
