/*
 * Converts a SettingsDTO into a SettingsModel and rebuilds its account and subscription lists
 * element by element. transform copies the scalar fields and calls the two private list builders
 * only when the DTO lists are present. Each builder passes any nested user to
 * UserDataMapper.getInstance(). UserDataMapper in turn calls this mapper for a user's settings, so
 * the two mappers reference each other. Instances come from the static getInstance or the public
 * constructor, and none of them keeps data between calls.
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.domain.dto.AccountDTO;
import com.sellenia.mobile.domain.dto.SettingsDTO;
import com.sellenia.mobile.domain.dto.SubscriptionDTO;
import com.sellenia.mobile.model.AccountModel;
import com.sellenia.mobile.model.SettingsModel;
import com.sellenia.mobile.model.SubscriptionModel;

import java.util.ArrayList;

public class SettingsDataMapper {

    private static SettingsDataMapper settingsDataMapper;

    public static SettingsDataMapper getInstance(){
        if(settingsDataMapper == null) {settingsDataMapper = new SettingsDataMapper();}
        return settingsDataMapper;
    }

    public SettingsDataMapper() {
    }

    /**
     * Null in, null out. Accounts, the new email and subscriptions are skipped when null, which
     * leaves whatever SettingsModel holds by default. Every other field, email included, is copied
     * even when it is null.
     */
    public SettingsModel transform(SettingsDTO settingsDTO){

        if (settingsDTO == null){
            return null;
        }
        SettingsModel settingsModel = new SettingsModel();
        settingsModel.setId(settingsDTO.getId());
        settingsModel.setName(settingsDTO.getName());
        settingsModel.setAlias(settingsDTO.getAlias());
        settingsModel.setProject_id(settingsDTO.getProject_id());
        settingsModel.setSex(settingsDTO.getSex());
        settingsModel.setImage(settingsDTO.getImage());
        if (settingsDTO.getAccounts() != null){
            settingsModel.setAccounts(getAccounts(settingsDTO.getAccounts()));
        }
        settingsModel.setEmail(settingsDTO.getEmail());
        // newEmail is copied only when present, so a missing value never overwrites the model's
        // default.
        if (settingsDTO.getNewEmail() != null) {
            settingsModel.setNewEmail(settingsDTO.getNewEmail());
        }
        settingsModel.setHas_password(settingsDTO.isHas_password());
        if (settingsDTO.getSubscriptions() != null) {
            settingsModel.setSubscriptions(getSubscriptions(settingsDTO.getSubscriptions()));
        }
        settingsModel.setBirthdate(settingsDTO.getBirthdate());
        settingsModel.setSelf_link(settingsDTO.getSelf_link());
        return settingsModel;
    }

    /**
     * Builds one SubscriptionModel per DTO in list order; an empty input gives an empty mutable
     * list. The nested user is mapped only when present, and each element must be non-null because
     * its getters are called directly.
     */
    private ArrayList<SubscriptionModel> getSubscriptions(ArrayList<SubscriptionDTO> subscriptions) {

        ArrayList<SubscriptionModel> subscriptionModels = new ArrayList<>();
        for(int i = 0; i < subscriptions.size(); i++){
            SubscriptionModel subscriptionModel = new SubscriptionModel();
            SubscriptionDTO subscriptionDTO = subscriptions.get(i);
            subscriptionModel.setUser_id(subscriptionDTO.getUser_id());
            subscriptionModel.setObject_id(subscriptionDTO.getObject_id());
            subscriptionModel.setSubscription_type(subscriptionDTO.getSubscription_type());
            subscriptionModel.setTarget(subscriptionDTO.getTarget());
            subscriptionModel.setDate_created(subscriptionDTO.getDate_created());
            if (subscriptionDTO.getUser() != null) {
                subscriptionModel.setUser(UserDataMapper.getInstance().transform(subscriptionDTO.getUser()));
            }
            subscriptionModel.setId(subscriptionDTO.getId());
            subscriptionModels.add(subscriptionModel);
        }
        return subscriptionModels;
    }

    /**
     * Uses the same pattern for linked accounts. It copies the same fields as
     * UserDataMapper.getAccountsModel, so a change to AccountModel mapping has to be made in both
     * places.
     */
    private ArrayList<AccountModel> getAccounts(ArrayList<AccountDTO> accounts) {

        ArrayList<AccountModel> accountModels = new ArrayList<>();
        for(int i = 0; i < accounts.size(); i++){
            AccountDTO accountDTO = accounts.get(i);
            AccountModel accountModel = new AccountModel();
            accountModel.setSocial_network_id(accountDTO.getSocial_network_id());
            accountModel.setProvider(accountDTO.getProvider());
            accountModel.setName(accountDTO.getName());
            accountModel.setUser_id(accountDTO.getUser_id());
            if (accountDTO.getUser() != null) {
                accountModel.setUser(UserDataMapper.getInstance().transform(accountDTO.getUser()));
            }
            accountModel.setId(accountDTO.getId());
            accountModels.add(accountModel);
        }
        return accountModels;
    }



}
