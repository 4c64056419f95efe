/*
 * Looks up a show entity's display name through a resource SQL query keyed by type and id.
 */
package com.syrivel.infrastructure.android.service;

import android.content.Context;

import com.syrivel.android.R;
import com.syrivel.domain.entity.userdata.TargetType;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;

public final class EntityService {

    private EntityService() {
    }

    /** The name of the show entity, "" when the show has none. */
    public static String resolveEntityTargetName(Context context, int targetId, TargetType targetType) {
        // The type's toString and the id as text are bound to ":type" and ":id", and the first
        // column of the first row is the name.
        String name = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_entity_name)
                .addStringParam(":type", targetType.toString())
                .addStringParam(":id", String.valueOf(targetId))
                .execForString();
        return name == null ? "" : name;
    }
}
