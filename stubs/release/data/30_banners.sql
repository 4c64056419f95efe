INSERT INTO promo (promo_slot_id, exhibitor_id, purchased_promo_id, smart_action, kind) VALUES ('HOME_BANNER', '1', 'P101', 'sessiondetail/40', 'BANNER');
INSERT INTO promo (promo_slot_id, exhibitor_id, purchased_promo_id, smart_action, kind) VALUES ('HOME_BANNER', '2', 'P102', NULL, 'BANNER');
INSERT INTO promo (promo_slot_id, exhibitor_id, purchased_promo_id, smart_action, kind) VALUES ('HOME_BANNER', '3', 'P103', NULL, 'BANNER');
INSERT INTO category_promo_slot (category_id, promo_slot_code) VALUES ('1', 'CATEGORY_BANNER_1');
INSERT INTO promo_image (purchased_promo_id, image_path, width) VALUES ('P101', 'banners/promo-101.png', 320);
INSERT INTO promo_image (purchased_promo_id, image_path, width) VALUES ('P101', 'banners/promo-101-wide.png', 640);
INSERT INTO promo_image (purchased_promo_id, image_path, width) VALUES ('P102', 'banners/promo-102.png', 320);
INSERT INTO promo_image (purchased_promo_id, image_path, width) VALUES ('P103', 'banners/promo-103.png', 320);
