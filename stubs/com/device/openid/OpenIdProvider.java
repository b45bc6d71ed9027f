/*
 * Stand-in for the device's open-ID provider (a part of the device, not of this SDK).
 * It answers content://com.device.openid/OUID with one ID per device, made once and kept.
 * The example and the tests register it; without it the SDK sees no provider.
 */
package com.device.openid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.UUID;

public class OpenIdProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        if ("OUID".equals(uri.getLastPathSegment())) {
            SharedPreferences sp = getContext().getSharedPreferences("device_open_id", 0);
            String id = sp.getString("OUID", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString("OUID", id).apply();
            }
            cursor.addRow(new Object[]{id});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
