/*
 * Read-only data holder that Gson fills from the asset JSON; screens pass it serialized as an
 * intent extra.
 */
package com.mitaren.delhidating.bo;

import java.io.Serializable;

/**
 * A profile as read with Gson from the assets. Serializable, so the screens pass it as the
 * "profile" extra.
 */
public class Profile implements Serializable {
    /**
     * Boxed, so a profile whose JSON has no id reads as null rather than 0.
     */
    private Integer id;
    private String name;
    private int age;
    private String imageUrl;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
