INSERT INTO product (id, name, description) VALUES (3, 'Studio monitor', 'Near-field speaker by Echo Audio');
INSERT INTO article (id, name, description) VALUES (1, 'Show opens Monday', 'Both halls open at 9:00');
INSERT INTO speaker (id, name, description) VALUES (1, 'Dana Reyes', 'Booth designer');
INSERT INTO handout (id, name, description) VALUES (1, 'Hall plan', 'Printable map of both halls');
INSERT INTO show_special (id, name, description) VALUES (1, 'Drone demo discount', 'Ten percent off at booth B1');
