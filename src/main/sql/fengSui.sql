-- Source of the bundled database assets/fengSui.sqlite.
-- Build: sqlite3 -bail target/android/assets/fengSui.sqlite < src/main/sql/fengSui.sql
--
-- Tables and column names follow com.allenex.DBAdapter exactly. The content tables
-- (tbl_horoscope, tbl_bagua, tbl_flyingstar, tbl_monthly_flying_star, tbl_kua_info) ship empty;
-- the app fills them from the server. tbl_monthly_horoscope is not created here: the app
-- creates it itself (DBAdapter.AddTBL_Monthly_Horoscope, CREATE TABLE IF NOT EXISTS).
--
-- No indexes on purpose: DBAdapter reads several tables without ORDER BY and relies on the
-- rows coming back in id order (getAnimalSignAndKUA picks "row 0 / row 1",
-- getFlayingChartColorCodes maps row positions to directions). A plain table scan gives that order.
--
-- The integer ids also make getTitles' join "a.id=b.id=c.id=d.id=e.id and a.id='1'" return
-- exactly the rows with id 1: it parses as ((((a.id=b.id)=c.id)=d.id)=e.id), each step yields
-- 0 or 1, and since no id is 0 only id 1 everywhere survives. The text '1' ids that the
-- addDataTo* methods write are stored as integers 1 by the INTEGER affinity.

BEGIN TRANSACTION;

-- Profiles created on the device. Integer key so MAX(id) (getLastInsertedid) is the newest row.
-- The three *_angle columns are written and read by setAzimuth / getAzimuth; NULL reads as "0.0".
CREATE TABLE tbl_profile (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    profile_name TEXT,
    dob TEXT,
    gender TEXT,
    isActive TEXT,
    bagua_angle TEXT DEFAULT NULL,
    chart_angle TEXT DEFAULT NULL,
    monthly_angle TEXT DEFAULT NULL
);

-- One row per Chinese year, from its New Year's day to the day before the next one.
-- Years, months and days are INTEGER: getAnimalSignAndKUA binds the year as a string
-- (start_year=? / end_year=?, which INTEGER affinity turns into a number), compares months as
-- numbers and parses start_day with Integer.parseInt.
CREATE TABLE tbl_animal_sign (
    id INTEGER PRIMARY KEY,
    start_year INTEGER,
    start_month INTEGER,
    start_day INTEGER,
    end_year INTEGER,
    end_month INTEGER,
    end_day INTEGER,
    horoscope_sign TEXT,
    kua_number_men TEXT,
    kua_number_women TEXT
);

-- Directions per KUA number (getKuaDetail looks up kua_no; updateTBL_KUA updates id 4).
-- There is no KUA 5 row: the app maps 5 to 2 (men) or 8 (women) before looking it up.
CREATE TABLE tbl_kua (
    id INTEGER PRIMARY KEY,
    kua_no TEXT,
    prosperity TEXT,
    health TEXT,
    romance TEXT,
    growth TEXT,
    mishap TEXT,
    ghosts TEXT,
    killings TEXT,
    loss TEXT
);

CREATE TABLE tbl_kua_info (
    info TEXT
);

CREATE TABLE tbl_horoscope (
    id INTEGER PRIMARY KEY,
    name TEXT,
    description TEXT,
    title TEXT,
    info TEXT,
    short_description TEXT
);

CREATE TABLE tbl_bagua (
    id INTEGER PRIMARY KEY,
    pole_name TEXT,
    description TEXT,
    title TEXT,
    info TEXT
);

CREATE TABLE tbl_flyingstar (
    id INTEGER PRIMARY KEY,
    pole_name TEXT,
    description TEXT,
    title TEXT,
    info TEXT,
    colorCode TEXT,
    name TEXT
);

CREATE TABLE tbl_monthly_flying_star (
    id INTEGER PRIMARY KEY,
    directionName TEXT,
    poleNumberOne TEXT,
    poleNumberTwo TEXT,
    description TEXT,
    poleName TEXT,
    colorcode TEXT,
    title TEXT,
    info TEXT,
    short_description TEXT
);

-- KUA numbers 1-4 and 6-9: prosperity, health, romance, growth, mishap, ghosts, killings, loss.
INSERT INTO tbl_kua (id, kua_no, prosperity, health, romance, growth, mishap, ghosts, killings, loss) VALUES (1, '1', 'SE', 'E', 'S', 'N', 'W', 'NE', 'NW', 'SW');
INSERT INTO tbl_kua (id, kua_no, prosperity, health, romance, growth, mishap, ghosts, killings, loss) VALUES (2, '2', 'NE', 'W', 'NW', 'SW', 'E', 'SE', 'S', 'N');
INSERT INTO tbl_kua (id, kua_no, prosperity, health, romance, growth, mishap, ghosts, killings, loss) VALUES (3, '3', 'S', 'N', 'SE', 'E', 'SW', 'NW', 'NE', 'W');
INSERT INTO tbl_kua (id, kua_no, prosperity, health, romance, growth, mishap, ghosts, killings, loss) VALUES (4, '4', 'N', 'S', 'E', 'SE', 'NW', 'SW', 'W', 'NE');
INSERT INTO tbl_kua (id, kua_no, prosperity, health, romance, growth, mishap, ghosts, killings, loss) VALUES (5, '6', 'W', 'NE', 'SW', 'NW', 'SE', 'E', 'N', 'S');
INSERT INTO tbl_kua (id, kua_no, prosperity, health, romance, growth, mishap, ghosts, killings, loss) VALUES (6, '7', 'NW', 'SW', 'NE', 'W', 'N', 'S', 'SE', 'E');
INSERT INTO tbl_kua (id, kua_no, prosperity, health, romance, growth, mishap, ghosts, killings, loss) VALUES (7, '8', 'SW', 'NW', 'W', 'NE', 'S', 'N', 'E', 'SE');
INSERT INTO tbl_kua (id, kua_no, prosperity, health, romance, growth, mishap, ghosts, killings, loss) VALUES (8, '9', 'E', 'SE', 'N', 'S', 'NE', 'W', 'SW', 'NW');

-- Chinese years 1920 (Monkey, from 1920-02-20) to 2018 (Dog, to 2019-02-04).
-- New Year dates from the Chinese lunisolar calendar (UTC+8). KUA numbers, with Y the Chinese
-- year and d the digit sum of Y's last two digits reduced to one digit:
-- men 10 - d before 2000, 9 - d from 2000 (0 -> 9); women d + 5 before 2000, d + 6 from 2000,
-- reduced to one digit.
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (1, 1920, 2, 20, 1921, 2, 7, 'Monkey', '8', '7');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (2, 1921, 2, 8, 1922, 1, 27, 'Rooster', '7', '8');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (3, 1922, 1, 28, 1923, 2, 15, 'Dog', '6', '9');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (4, 1923, 2, 16, 1924, 2, 4, 'Boar', '5', '1');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (5, 1924, 2, 5, 1925, 1, 23, 'Rat', '4', '2');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (6, 1925, 1, 24, 1926, 2, 12, 'Ox', '3', '3');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (7, 1926, 2, 13, 1927, 2, 1, 'Tiger', '2', '4');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (8, 1927, 2, 2, 1928, 1, 22, 'Rabbit', '1', '5');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (9, 1928, 1, 23, 1929, 2, 9, 'Dragon', '9', '6');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (10, 1929, 2, 10, 1930, 1, 29, 'Snake', '8', '7');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (11, 1930, 1, 30, 1931, 2, 16, 'Horse', '7', '8');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (12, 1931, 2, 17, 1932, 2, 5, 'Sheep', '6', '9');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (13, 1932, 2, 6, 1933, 1, 25, 'Monkey', '5', '1');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (14, 1933, 1, 26, 1934, 2, 13, 'Rooster', '4', '2');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (15, 1934, 2, 14, 1935, 2, 3, 'Dog', '3', '3');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (16, 1935, 2, 4, 1936, 1, 23, 'Boar', '2', '4');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (17, 1936, 1, 24, 1937, 2, 10, 'Rat', '1', '5');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (18, 1937, 2, 11, 1938, 1, 30, 'Ox', '9', '6');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (19, 1938, 1, 31, 1939, 2, 18, 'Tiger', '8', '7');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (20, 1939, 2, 19, 1940, 2, 7, 'Rabbit', '7', '8');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (21, 1940, 2, 8, 1941, 1, 26, 'Dragon', '6', '9');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (22, 1941, 1, 27, 1942, 2, 14, 'Snake', '5', '1');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (23, 1942, 2, 15, 1943, 2, 4, 'Horse', '4', '2');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (24, 1943, 2, 5, 1944, 1, 24, 'Sheep', '3', '3');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (25, 1944, 1, 25, 1945, 2, 12, 'Monkey', '2', '4');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (26, 1945, 2, 13, 1946, 2, 1, 'Rooster', '1', '5');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (27, 1946, 2, 2, 1947, 1, 21, 'Dog', '9', '6');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (28, 1947, 1, 22, 1948, 2, 9, 'Boar', '8', '7');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (29, 1948, 2, 10, 1949, 1, 28, 'Rat', '7', '8');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (30, 1949, 1, 29, 1950, 2, 16, 'Ox', '6', '9');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (31, 1950, 2, 17, 1951, 2, 5, 'Tiger', '5', '1');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (32, 1951, 2, 6, 1952, 1, 26, 'Rabbit', '4', '2');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (33, 1952, 1, 27, 1953, 2, 13, 'Dragon', '3', '3');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (34, 1953, 2, 14, 1954, 2, 3, 'Snake', '2', '4');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (35, 1954, 2, 4, 1955, 1, 23, 'Horse', '1', '5');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (36, 1955, 1, 24, 1956, 2, 11, 'Sheep', '9', '6');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (37, 1956, 2, 12, 1957, 1, 30, 'Monkey', '8', '7');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (38, 1957, 1, 31, 1958, 2, 17, 'Rooster', '7', '8');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (39, 1958, 2, 18, 1959, 2, 7, 'Dog', '6', '9');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (40, 1959, 2, 8, 1960, 1, 27, 'Boar', '5', '1');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (41, 1960, 1, 28, 1961, 2, 14, 'Rat', '4', '2');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (42, 1961, 2, 15, 1962, 2, 4, 'Ox', '3', '3');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (43, 1962, 2, 5, 1963, 1, 24, 'Tiger', '2', '4');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (44, 1963, 1, 25, 1964, 2, 12, 'Rabbit', '1', '5');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (45, 1964, 2, 13, 1965, 2, 1, 'Dragon', '9', '6');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (46, 1965, 2, 2, 1966, 1, 20, 'Snake', '8', '7');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (47, 1966, 1, 21, 1967, 2, 8, 'Horse', '7', '8');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (48, 1967, 2, 9, 1968, 1, 29, 'Sheep', '6', '9');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (49, 1968, 1, 30, 1969, 2, 16, 'Monkey', '5', '1');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (50, 1969, 2, 17, 1970, 2, 5, 'Rooster', '4', '2');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (51, 1970, 2, 6, 1971, 1, 26, 'Dog', '3', '3');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (52, 1971, 1, 27, 1972, 2, 14, 'Boar', '2', '4');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (53, 1972, 2, 15, 1973, 2, 2, 'Rat', '1', '5');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (54, 1973, 2, 3, 1974, 1, 22, 'Ox', '9', '6');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (55, 1974, 1, 23, 1975, 2, 10, 'Tiger', '8', '7');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (56, 1975, 2, 11, 1976, 1, 30, 'Rabbit', '7', '8');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (57, 1976, 1, 31, 1977, 2, 17, 'Dragon', '6', '9');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (58, 1977, 2, 18, 1978, 2, 6, 'Snake', '5', '1');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (59, 1978, 2, 7, 1979, 1, 27, 'Horse', '4', '2');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (60, 1979, 1, 28, 1980, 2, 15, 'Sheep', '3', '3');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (61, 1980, 2, 16, 1981, 2, 4, 'Monkey', '2', '4');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (62, 1981, 2, 5, 1982, 1, 24, 'Rooster', '1', '5');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (63, 1982, 1, 25, 1983, 2, 12, 'Dog', '9', '6');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (64, 1983, 2, 13, 1984, 2, 1, 'Boar', '8', '7');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (65, 1984, 2, 2, 1985, 2, 19, 'Rat', '7', '8');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (66, 1985, 2, 20, 1986, 2, 8, 'Ox', '6', '9');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (67, 1986, 2, 9, 1987, 1, 28, 'Tiger', '5', '1');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (68, 1987, 1, 29, 1988, 2, 16, 'Rabbit', '4', '2');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (69, 1988, 2, 17, 1989, 2, 5, 'Dragon', '3', '3');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (70, 1989, 2, 6, 1990, 1, 26, 'Snake', '2', '4');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (71, 1990, 1, 27, 1991, 2, 14, 'Horse', '1', '5');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (72, 1991, 2, 15, 1992, 2, 3, 'Sheep', '9', '6');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (73, 1992, 2, 4, 1993, 1, 22, 'Monkey', '8', '7');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (74, 1993, 1, 23, 1994, 2, 9, 'Rooster', '7', '8');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (75, 1994, 2, 10, 1995, 1, 30, 'Dog', '6', '9');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (76, 1995, 1, 31, 1996, 2, 18, 'Boar', '5', '1');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (77, 1996, 2, 19, 1997, 2, 6, 'Rat', '4', '2');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (78, 1997, 2, 7, 1998, 1, 27, 'Ox', '3', '3');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (79, 1998, 1, 28, 1999, 2, 15, 'Tiger', '2', '4');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (80, 1999, 2, 16, 2000, 2, 4, 'Rabbit', '1', '5');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (81, 2000, 2, 5, 2001, 1, 23, 'Dragon', '9', '6');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (82, 2001, 1, 24, 2002, 2, 11, 'Snake', '8', '7');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (83, 2002, 2, 12, 2003, 1, 31, 'Horse', '7', '8');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (84, 2003, 2, 1, 2004, 1, 21, 'Sheep', '6', '9');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (85, 2004, 1, 22, 2005, 2, 8, 'Monkey', '5', '1');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (86, 2005, 2, 9, 2006, 1, 28, 'Rooster', '4', '2');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (87, 2006, 1, 29, 2007, 2, 17, 'Dog', '3', '3');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (88, 2007, 2, 18, 2008, 2, 6, 'Boar', '2', '4');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (89, 2008, 2, 7, 2009, 1, 25, 'Rat', '1', '5');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (90, 2009, 1, 26, 2010, 2, 13, 'Ox', '9', '6');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (91, 2010, 2, 14, 2011, 2, 2, 'Tiger', '8', '7');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (92, 2011, 2, 3, 2012, 1, 22, 'Rabbit', '7', '8');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (93, 2012, 1, 23, 2013, 2, 9, 'Dragon', '6', '9');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (94, 2013, 2, 10, 2014, 1, 30, 'Snake', '5', '1');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (95, 2014, 1, 31, 2015, 2, 18, 'Horse', '4', '2');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (96, 2015, 2, 19, 2016, 2, 7, 'Sheep', '3', '3');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (97, 2016, 2, 8, 2017, 1, 27, 'Monkey', '2', '4');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (98, 2017, 1, 28, 2018, 2, 15, 'Rooster', '1', '5');
INSERT INTO tbl_animal_sign (id, start_year, start_month, start_day, end_year, end_month, end_day, horoscope_sign, kua_number_men, kua_number_women) VALUES (99, 2018, 2, 16, 2019, 2, 4, 'Dog', '9', '6');

COMMIT;
