/*
 * Holds profile fields in one SelleniaDatabase row keyed by id and gives access to the Account and
 * Subscription lists stored in their own tables. The list getters load every row of their table
 * when the cached field is null or empty. The list setters store the new list in the field. They
 * delete the whole table when the profile from ORMHelper.getSettings() already has rows, and then
 * bulk-save the new list in one transaction.
 */
package com.sellenia.mobile.data.cache.db;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import java.sql.Date;
import java.util.List;

/**
 * Profile data stored in SelleniaDatabase, keyed by id. The account and subscription lists are read
 * from their own tables.
 */
@Table(database = SelleniaDatabase.class)
public class Settings extends BaseModel {
    /**
     * Cache for getAccounts, not a column; it is filled from the Account table on demand.
     */
    List<Account> accounts;
    List<Subscription> subscriptions;

    @PrimaryKey
    String id;
    String name;
    String alias;
    int project_id;
    int sex;
    String image;
    String email;
    String new_email;
    boolean has_password;
    String self_link;
    Date birthdate;

    /**
     * Returns the whole Account table, not rows filtered by this profile's id.
     */
    public List<Account> getAccounts() {

        // An empty list counts as unloaded, so with zero stored accounts every call runs the query
        // again.
        if (accounts == null || accounts.isEmpty()) {
            accounts = SQLite.select()
                    .from(Account.class)
                    .queryList();
        }
        return accounts;
    }

    public List<Subscription> getSubscriptions() {
        if (subscriptions == null || subscriptions.isEmpty()) {
            subscriptions = SQLite.select()
                    .from(Subscription.class)
                    .queryList();
        }
        return subscriptions;
    }

    public void setSubscriptions(List<Subscription> subscriptions) {
        // The stored profile is read before anything is written, and its getSubscriptions call may
        // itself load the Subscription table to decide whether a delete is needed.
        Settings settings = ORMHelper.getSettings();
        this.subscriptions = subscriptions;
        if (settings != null && settings.getSubscriptions() != null && settings.getSubscriptions().size() > 0) {
            // Clears every Subscription row so the saved list replaces the old set instead of
            // merging with it; if the stored profile shows no subscriptions, nothing is deleted.
            SQLite.delete(Subscription.class).execute();
        }
        DatabaseDefinition database = FlowManager.getDatabase(SelleniaDatabase.class);
        // The bulk save runs in a single transaction on SelleniaDatabase, but the delete above
        // runs before and outside it.
        database.executeTransaction(databaseWrapper -> {
            FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(Subscription.class))
                    .addAll(subscriptions)
                    .build()
                    .execute(databaseWrapper);

        });
    }


    /**
     * Mirrors setSubscriptions for the Account table: the field is cached, the table is cleared if
     * stored accounts exist, and the new list is bulk-saved.
     */
    public void setAccounts(List<Account> accounts) {
        Settings settings = ORMHelper.getSettings();
        this.accounts = accounts;

        if (settings != null && settings.getAccounts() != null && settings.getAccounts().size() > 0) {
            SQLite.delete(Account.class).execute();
        }
        DatabaseDefinition database = FlowManager.getDatabase(SelleniaDatabase.class);
        database.executeTransaction(databaseWrapper -> {
            FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(Account.class))
                    .addAll(accounts)
                    .build()
                    .execute(databaseWrapper);

        });
    }

    public String getSelfLink() {
        return self_link;
    }

    public void setSelfLink(String self_link) {
        this.self_link = self_link;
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

    public int getProjectId() {
        return project_id;
    }

    public void setProjectId(int project_id) {
        this.project_id = project_id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNewEmail() {
        return new_email;
    }

    public void setNewEmail(String new_email) {
        this.new_email = new_email;
    }

    public boolean isHasPassword() {
        return has_password;
    }

    public void setHasPassword(boolean has_password) {
        this.has_password = has_password;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    /**
     * Sets the primary key used by BaseModel's save and load operations.
     */
    public void setId(String id) {
        this.id = id;
    }
}
