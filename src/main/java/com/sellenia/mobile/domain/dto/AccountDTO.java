/*
 * Mutable holder for one linked account, with each field read and written through a matching
 * getter and setter that do no validation. Fields start as null until set.
 */
package com.sellenia.mobile.domain.dto;

/**
 * A social network account linked to a user profile.
 */
public class AccountDTO {

    private String id;
    private String provider;
    private String name;
    /**
     * user_id and the nested user object are set separately, and nothing in this class keeps them
     * consistent.
     */
    private String user_id;
    private String social_network_id;
    private UserDTO user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSocial_network_id() {
        return social_network_id;
    }

    public void setSocial_network_id(String social_network_id) {
        this.social_network_id = social_network_id;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }
}
