CREATE TABLE IF NOT EXISTS job (
    id BIGINT PRIMARY KEY,
    type VARCHAR(32),
    tag VARCHAR(32),
    start INT,
    num INT
);
CREATE TABLE IF NOT EXISTS jisu_news (
    id BIGINT PRIMARY KEY,
    channel VARCHAR(32),
    title VARCHAR(255),
    time VARCHAR(32),
    src VARCHAR(64),
    category VARCHAR(32),
    pic VARCHAR(255),
    content TEXT,
    url VARCHAR(255),
    weburl VARCHAR(255)
);
