/*
 * Holds profile settings as plain fields, including the current email and a separate newEmail,
 * linked accounts and subscriptions. The accessors store and return values without checks or
 * copies. Unset objects stay null, the ints read 0 and the boolean reads false.
 */
package com.sellenia.mobile.domain.dto;

import java.util.ArrayList;
import java.util.Date;

/**
 * Profile settings of the signed-in user.
 */
public class SettingsDTO extends BaseDTO {

    private String id;
    private String name;
    private String alias;
    private String email;
    /**
     * Kept apart from email, so both can hold values at the same time. Nothing here moves one into
     * the other.
     */
    private String newEmail;
    private String image;
    private String self_link;
    /**
     * An int code whose meaning is not fixed in this class. 0 is also what an unset value reads.
     */
    private int sex;
    /**
     * An int, like ProjectDTO.getId, so the two can be compared directly without a conversion.
     */
    private int project_id;
    /**
     * The Date is passed by reference in both directions, so changing a returned Date changes
     * these settings.
     */
    private Date birthdate;
    private boolean has_password;
    /**
     * The ArrayLists are stored and returned by reference. Adding to the list returned by
     * getAccounts or getSubscriptions changes these settings.
     */
    private ArrayList<AccountDTO> accounts;
    private ArrayList<SubscriptionDTO> subscriptions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSelf_link() {
        return self_link;
    }

    public void setSelf_link(String self_link) {
        this.self_link = self_link;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public boolean isHas_password() {
        return has_password;
    }

    public void setHas_password(boolean has_password) {
        this.has_password = has_password;
    }

    public ArrayList<AccountDTO> getAccounts() {
        return accounts;
    }

    public void setAccounts(ArrayList<AccountDTO> accounts) {
        this.accounts = accounts;
    }

    public ArrayList<SubscriptionDTO> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(ArrayList<SubscriptionDTO> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
