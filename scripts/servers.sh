#!/usr/bin/env bash
# Starts the servers beside the CMS on this machine (Debian's redis-server, memcached and MariaDB,
# installed with: apt-get install -y redis-server memcached mariadb-server) and creates the CMS's
# database (and the tests' mirifen_mall_test) and user. Run as root; safe to run again.
set -eu
redis-cli ping >/dev/null 2>&1 || service redis-server start || redis-server --daemonize yes --bind 127.0.0.1 --save ''
pgrep -x memcached >/dev/null || service memcached start || memcached -u memcache -l 127.0.0.1 -d
if ! mysqladmin ping >/dev/null 2>&1; then
    service mariadb start || { mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld && (mysqld_safe --user=mysql >/dev/null 2>&1 &); }
fi
for _ in $(seq 1 30); do mysqladmin ping >/dev/null 2>&1 && break; sleep 1; done
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS mirifen_mall DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS mirifen_mall_test DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'cms'@'localhost' IDENTIFIED BY 'cms';
CREATE USER IF NOT EXISTS 'cms'@'127.0.0.1' IDENTIFIED BY 'cms';
GRANT ALL ON mirifen_mall.* TO 'cms'@'localhost';
GRANT ALL ON mirifen_mall.* TO 'cms'@'127.0.0.1';
GRANT ALL ON mirifen_mall_test.* TO 'cms'@'localhost';
GRANT ALL ON mirifen_mall_test.* TO 'cms'@'127.0.0.1';
SQL
