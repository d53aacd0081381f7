/*
 * Converts a settings DTO into the Settings row object used by the local cache, building Account
 * and Subscription children from the DTO lists. transform is the only public entry point. The two
 * private helpers each walk their list in index order and return a fresh ArrayList, so the order
 * and size of each list match the DTO. A single shared mapper is created lazily by getInstance,
 * though the public constructor also allows separate instances, and the mapper holds no other
 * state.
 */
package com.sellenia.mobile.data.entity.mapper.settings;

import com.sellenia.mobile.data.cache.db.Account;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.cache.db.Settings;
import com.sellenia.mobile.data.cache.db.Subscription;
import com.sellenia.mobile.domain.dto.AccountDTO;
import com.sellenia.mobile.domain.dto.SettingsDTO;
import com.sellenia.mobile.domain.dto.SubscriptionDTO;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class SettingsDataDBMapper {
    private static SettingsDataDBMapper settingsDataDBMapper;


    /**
     * Creates the mapper on the first call and returns that same object on every later call.
     */
    public static SettingsDataDBMapper getInstance() {
        if (settingsDataDBMapper == null) {
            settingsDataDBMapper = new SettingsDataDBMapper();
        }
        return settingsDataDBMapper;
    }

    public SettingsDataDBMapper() {
    }


    public Settings transform(SettingsDTO settingsEntity) {
        ORMHelper.getSettings();
        Settings settings = null;

        if (settingsEntity != null) {
            settings = new Settings();
            // Every mapped Settings gets the fixed id "1" whatever the DTO holds, so all results
            // share one key.
            settings.setId("1");
            settings.setName(settingsEntity.getName());
            settings.setAlias(settingsEntity.getAlias());
            settings.setProjectId(settingsEntity.getProject_id());
            settings.setSex(settingsEntity.getSex());
            settings.setImage(settingsEntity.getImage());
            settings.setEmail(settingsEntity.getEmail());
            if (settingsEntity.getNewEmail() != null) {
                settings.setNewEmail(settingsEntity.getNewEmail());
            }
            settings.setHasPassword(settingsEntity.isHas_password());
            // Needs a non-null birthdate. Its millisecond value is copied into a new
            // java.sql.Date, so the row does not share the DTO's date object.
            settings.setBirthdate(new Date(settingsEntity.getBirthdate().getTime()));
            settings.setSelfLink(settingsEntity.getSelf_link());
            // Accounts and subscriptions stay unset when the DTO list is null. An empty list is
            // set, so the rows of the last unlinked network or subscription are cleared.
            if (settingsEntity.getAccounts() != null) {
                settings.setAccounts(getAccounts(settingsEntity.getAccounts()));
            }
            if (settingsEntity.getSubscriptions() != null) {
                settings.setSubscriptions(getSubscriptions(settingsEntity.getSubscriptions()));
            }

        }
        return settings;
    }

    /**
     * Maps each SubscriptionDTO in index order, and an empty input gives an empty list. No nested
     * user is copied onto the Subscription.
     */
    private List<Subscription> getSubscriptions(List<SubscriptionDTO> subscriptionsDTO){
        ArrayList<Subscription> subscriptions = new ArrayList<>();
        for (int i = 0; i < subscriptionsDTO.size(); i++){
            SubscriptionDTO subscriptionDTO = subscriptionsDTO.get(i);
            Subscription subscription = new Subscription();
            subscription.setUserId(subscriptionDTO.getUser_id());
            subscription.setObjectId(subscriptionDTO.getObject_id());
            subscription.setSubscriptionType(subscriptionDTO.getSubscription_type());
            subscription.setTarget(subscriptionDTO.getTarget());
            // Uses the same date conversion as the birthdate: date_created must be non-null and
            // becomes a new java.sql.Date with equal milliseconds.
            subscription.setDateCreated(new Date(subscriptionDTO.getDate_created().getTime()));
            subscription.setId(subscriptionDTO.getId());
            subscriptions.add(subscription);
        }
        return subscriptions;
    }


    /**
     * Maps the accounts one by one in order, always copying id, provider, name and user id.
     */
    private List<Account> getAccounts(List<AccountDTO> accountsDTO){
        ArrayList<Account> accounts = new ArrayList<>();
        for (int i = 0; i < accountsDTO.size(); i++){
            AccountDTO accountDTO = accountsDTO.get(i);
            Account account = new Account();
            account.setId(accountDTO.getId());
            // A null social network id is skipped, leaving whatever default the new Account has.
            if (accountDTO.getSocial_network_id() != null){
                account.setSocial_network_id(accountDTO.getSocial_network_id());
            }
            account.setProvider(accountDTO.getProvider());
            account.setName(accountDTO.getName());
            account.setUserId(accountDTO.getUser_id());
            accounts.add(account);
        }
        return accounts;
    }
}
