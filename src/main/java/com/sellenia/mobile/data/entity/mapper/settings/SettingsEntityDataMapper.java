/*
 * Maps objects parsed from the server JSON (the oldflamp pojo types) into domain DTOs for settings
 * and their linked accounts and subscriptions, and wraps a parsed page into a ResponseDTO.
 * transform(ResponseObject) calls transform(Settings) for each list element, which in turn uses
 * the two private list helpers. Those helpers hand any nested user to the shared
 * UserEntityDataMapper. The mapper keeps no state besides the lazily created instance returned by
 * getInstance, and the injectable constructor can create others.
 */
package com.sellenia.mobile.data.entity.mapper.settings;

import com.sellenia.mobile.data.entity.mapper.CommonEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.user.UserEntityDataMapper;
import com.sellenia.mobile.domain.dto.AccountDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.SettingsDTO;
import com.sellenia.mobile.domain.dto.SubscriptionDTO;
import com.sellenia.mobile.oldflamp.pojo.Account;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.sellenia.mobile.oldflamp.pojo.Settings;
import com.sellenia.mobile.oldflamp.pojo.Subscription;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SettingsEntityDataMapper {
    private static SettingsEntityDataMapper settingsEntityDataMapper;

    /**
     * Creates the shared mapper on the first call, and later calls return it.
     */
    public static SettingsEntityDataMapper getInstance() {
        if (settingsEntityDataMapper == null) {
            settingsEntityDataMapper = new SettingsEntityDataMapper();
        }
        return settingsEntityDataMapper;
    }

    @Inject
    public SettingsEntityDataMapper() {
    }


    /**
     * Returns null for null input. Accounts and subscriptions stay unset when the source list is
     * null; an empty one is passed on. new_email is copied only when non-null. Birthdate is passed on as the same
     * object reference.
     */
    public SettingsDTO transform(Settings settingsEntity) {
        SettingsDTO settings = null;
        if (settingsEntity != null) {
            settings = new SettingsDTO();
            settings.setId(settingsEntity.id);
            settings.setName(settingsEntity.name);
            settings.setAlias(settingsEntity.alias);
            settings.setProject_id(settingsEntity.project_id);
            settings.setSex(settingsEntity.sex);
            settings.setImage(settingsEntity.image);
            // Each account is mapped in order, including its nested user when one is present.
            if (settingsEntity.accounts != null) {
                settings.setAccounts(getAccountsDTO(settingsEntity.accounts));
            }
            settings.setEmail(settingsEntity.email);

            if (settingsEntity.new_email != null) {
                settings.setNewEmail(settingsEntity.new_email);
            }
            settings.setHas_password(settingsEntity.has_password);

            if (settingsEntity.subscriptions != null) {
                settings.setSubscriptions(getSubscriptions(settingsEntity.subscriptions));
            }
            settings.setBirthdate(settingsEntity.birthdate);
            settings.setSelf_link(settingsEntity.self_link);
        }
        return settings;

    }

    /**
     * The element type is checked on the first list entry only. If it is a Settings, every entry
     * is cast and mapped in order, so the list is expected to hold settings throughout. A null
     * list, an empty list or one starting with another type yields an empty DTO list, while the
     * next link and common info are still copied. Example: a page of two Settings gives a
     * ResponseDTO whose list holds two SettingsDTOs in the same order.
     */
    public ResponseDTO transform(ResponseObject responseObject) {
        List<SettingsDTO> settingsDTOs = new ArrayList<>();
        if (responseObject.getList() != null && responseObject.getList().size() > 0 && responseObject.getList().get(0) instanceof Settings) {
            for (int i = 0; i < responseObject.getList().size(); i++) {
                settingsDTOs.add(transform((Settings) responseObject.getList().get(i)));

            }
        }

        ResponseDTO responseDTO = new ResponseDTO();
        responseDTO.setNextLink(responseObject.getLink());
        // Common info is converted by the shared CommonEntityDataMapper rather than copied as it
        // is.
        responseDTO.setCommonDTO(CommonEntityDataMapper.getInstance().transform(responseObject.getCommonInfo()));
        responseDTO.setList(settingsDTOs);
        return responseDTO;
    }

    /**
     * Builds one SubscriptionDTO per entry in index order. date_created is passed on as the same
     * object, not copied.
     */
    private ArrayList<SubscriptionDTO> getSubscriptions(ArrayList<Subscription> subscriptions) {
        ArrayList<SubscriptionDTO> subscriptionDTOs = new ArrayList<>();
        SubscriptionDTO subscriptionDTO;
        for (int i = 0; i < subscriptions.size(); i++) {
            subscriptionDTO = new SubscriptionDTO();
            Subscription subscription = subscriptions.get(i);
            subscriptionDTO.setUser_id(subscription.user_id);
            subscriptionDTO.setObject_id(subscription.object_id);
            subscriptionDTO.setSubscription_type(subscription.subscription_type);
            subscriptionDTO.setTarget(subscription.target);
            subscriptionDTO.setDate_created(subscription.date_created);
            // A subscription without a user leaves the DTO's user unset instead of mapping null.
            if (subscription.user != null) {
                subscriptionDTO.setUser(UserEntityDataMapper.getInstance().transform(subscription.user));
            }
            subscriptionDTO.setId(subscription.id);
            subscriptionDTOs.add(subscriptionDTO);
        }
        return subscriptionDTOs;
    }

    private ArrayList<AccountDTO> getAccountsDTO(ArrayList<Account> accounts) {
        ArrayList<AccountDTO> accountsDTO = new ArrayList<>();
        AccountDTO accountDTO;
        for (int i = 0; i < accounts.size(); i++) {
            Account account = accounts.get(i);
            accountDTO = new AccountDTO();
            // Fields are copied as they are, including a null social network id, whereas the cache
            // mapper skips a null one.
            accountDTO.setSocial_network_id(account.social_network_id);
            accountDTO.setProvider(account.provider);
            accountDTO.setName(account.name);
            accountDTO.setUser_id(account.user_id);
            if (account.user != null) {
                accountDTO.setUser(UserEntityDataMapper.getInstance().transform(account.user));
            }
            accountDTO.setId(account.id);
            accountsDTO.add(accountDTO);
        }
        return accountsDTO;
    }
}
