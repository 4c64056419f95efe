INSERT INTO metapoint_type (id, name) VALUES (1, 'Restaurants');
INSERT INTO metapoint_type (id, name) VALUES (2, 'Toilets');
INSERT INTO metapoint (id, type_id, floorplan_name, x, y) VALUES (1, 1, 'hall1', 450, 300);
INSERT INTO metapoint (id, type_id, floorplan_name, x, y) VALUES (2, 2, 'hall1', 950, 50);
