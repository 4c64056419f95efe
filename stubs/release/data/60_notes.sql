INSERT INTO user_note (sherpa_key, target_id, target_type, content, last_edit) VALUES ('sample-note-1', 44, 'session', 'Ask about delivery range', 1798887900000);
INSERT INTO user_note (sherpa_key, target_id, target_type, content, last_edit) VALUES ('sample-note-2', 1, 'exhibitor', 'Demo of the welding arm at 14:00', 1798795000000);
