CREATE TABLE statistics (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, event_from TEXT, value TEXT, date INTEGER NOT NULL);
CREATE TABLE floorplan (name TEXT PRIMARY KEY, title TEXT NOT NULL, width REAL NOT NULL, height REAL NOT NULL, position INTEGER NOT NULL DEFAULT 0);
CREATE TABLE booth (foreign_id TEXT PRIMARY KEY, number TEXT NOT NULL, floorplan_name TEXT NOT NULL, x REAL NOT NULL, y REAL NOT NULL, width REAL NOT NULL DEFAULT 0, height REAL NOT NULL DEFAULT 0, geozone_id TEXT);
CREATE TABLE exhibitor (id INTEGER PRIMARY KEY, foreign_id TEXT, name TEXT NOT NULL, description TEXT, featured INTEGER NOT NULL DEFAULT 0);
CREATE TABLE exhibitor_booth (exhibitor_id INTEGER NOT NULL, booth_foreign_id TEXT NOT NULL, PRIMARY KEY (exhibitor_id, booth_foreign_id));
CREATE TABLE session (id INTEGER PRIMARY KEY, name TEXT NOT NULL, description TEXT, start_date INTEGER, featured INTEGER NOT NULL DEFAULT 0);
CREATE TABLE shortlist (target_type TEXT NOT NULL, target_id TEXT NOT NULL, PRIMARY KEY (target_type, target_id));
CREATE TABLE visited_booth (booth_foreign_id TEXT PRIMARY KEY);
CREATE TABLE user_note (id INTEGER PRIMARY KEY AUTOINCREMENT, sherpa_key TEXT NOT NULL UNIQUE, target_id INTEGER NOT NULL, target_type TEXT NOT NULL, content TEXT, last_edit INTEGER, UNIQUE (target_id, target_type));
