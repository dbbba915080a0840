/*
 * Declares the Room database over the ChatMessage table; Room generates the subclass and the
 * DaoAccess implementation that daoAccess returns.
 */
package com.mitaren.delhidating;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.mitaren.delhidating.bo.ChatMessage;

/**
 * The Room database of stored chat lines; MessageActivity opens it as chat_db.
 */
@Database(entities = {ChatMessage.class}, version = 1, exportSchema = false)
public abstract class ChatMessageDatabase extends RoomDatabase {
    public abstract DaoAccess daoAccess();
}
