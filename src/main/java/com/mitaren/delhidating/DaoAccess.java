/*
 * Room DAO that adds chat lines and reads back one profile's conversation, both working on the
 * ChatMessage table.
 */
package com.mitaren.delhidating;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.mitaren.delhidating.bo.ChatMessage;

import java.util.List;

@Dao
public interface DaoAccess {

    /**
     * Room rejects calls on the main thread unless the database builder allows them.
     */
    @Insert
    void insertChat(ChatMessage chatMessage);

    /**
     * One profile's messages in the order they were stored.
     */
    @Query("SELECT * FROM ChatMessage WHERE otherId = :otherId ORDER BY chatId")
    List<ChatMessage> fetchChatsByOtherId(int otherId);
}
