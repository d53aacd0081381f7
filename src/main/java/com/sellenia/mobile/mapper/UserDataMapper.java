/*
 * Converts UserDTO objects and the award data attached to them into UserModel and award models.
 * The main transform copies counters and flags, then maps each nested part only when it is
 * present. Reviews, notices, photos, settings and projects go to the other mappers through
 * getInstance. Followers, followings, awards, accounts, counters and business accounts are handled
 * here. Followers and followings go through this class's own collection transform, and
 * SettingsDataMapper and the account helper also call back here for nested users. So mapping
 * recurses as deep as the DTO graph carries users. Instances come from per-activity injection or
 * the static getInstance.
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.AccountDTO;
import com.sellenia.mobile.domain.dto.AdditionalCounterDTO;
import com.sellenia.mobile.domain.dto.AwardCategoryDTO;
import com.sellenia.mobile.domain.dto.AwardDTO;
import com.sellenia.mobile.domain.dto.AwardLevelDTO;
import com.sellenia.mobile.domain.dto.BusinessAccountDTO;
import com.sellenia.mobile.domain.dto.UserDTO;
import com.sellenia.mobile.model.AccountModel;
import com.sellenia.mobile.model.AdditionalCounterModel;
import com.sellenia.mobile.model.AwardCategoryModel;
import com.sellenia.mobile.model.AwardLevelModel;
import com.sellenia.mobile.model.AwardModel;
import com.sellenia.mobile.model.BusinessAccountModel;
import com.sellenia.mobile.model.UserModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.inject.Inject;

@PerActivity
public class UserDataMapper {

    private static UserDataMapper userDataMapper;

    public static UserDataMapper getInstance() {
        if (userDataMapper == null) { userDataMapper = new UserDataMapper(); }
        return userDataMapper;
    }

    @Inject
    public UserDataMapper() {}

    /**
     * Null in, null out. Each optional list or nested object is set only when the DTO holds one,
     * so the model keeps its own default otherwise. The plain counters and flags are copied
     * unconditionally.
     */
    public UserModel transform(UserDTO userDTO) {
        if (userDTO == null){
            return null;
        }
        UserModel userModel = new UserModel();
        userModel.setName(userDTO.getName());
        userModel.setAlias(userDTO.getAlias());
        userModel.setReputation(userDTO.getReputation());
        userModel.setProject_id(userDTO.getProject_id());
        userModel.setLikes_count(userDTO.getLikes_count());
        userModel.setFollowers_count(userDTO.getFollowers_count());
        userModel.setFollowings_count(userDTO.getFollowings_count());
        userModel.setPhotos_count(userDTO.getPhotos_count());
        userModel.setNotices_count(userDTO.getNotices_count());
        userModel.setReviews_count(userDTO.getReviews_count());
        userModel.setAchievements_count(userDTO.getAchievements_count());
        userModel.setAwards_count(userDTO.getAwards_count());
        userModel.setSex(userDTO.getSex());
        userModel.setReflamps_count(userDTO.getReflamps_count());
        userModel.setReviews_with_official_answer(userDTO.getReviews_with_official_answer());
        userModel.setImage(userDTO.getImage());

        if (userDTO.getReviews() != null){
            // ReviewDataMapper may return an immutable empty list, and copying it into a new
            // ArrayList gives the model a mutable list in every case.
            userModel.setReviews(new ArrayList(ReviewDataMapper.getInstance().transform(userDTO.getReviews())));
        }
        if (userDTO.getNotices() != null){
            userModel.setNotices(NoticeDataMapper.getInstance().transformCollection(userDTO.getNotices()));
        }
        if (userDTO.getPhotos() != null){
            userModel.setPhotos(PhotoDataMapper.getInstance().transformCollection(userDTO.getPhotos()));
        }
        if (userDTO.getFollowers() != null){
            // Each follower is mapped in full, including any followers of its own in the DTO.
            // Nothing tracks users already visited, so the DTO graph must not loop back on itself
            // or the recursion would not end.
            userModel.setFollowers(transform(userDTO.getFollowers()));
        }
        if (userDTO.getFollowings() != null){
            userModel.setFollowings(transform(userDTO.getFollowings()));
        }
        if (userDTO.getAwards() != null){
            userModel.setAwards(transformAward(userDTO.getAwards()));
        }
        if (userDTO.getAccounts() != null){
            userModel.setAccounts(getAccountsModel(userDTO.getAccounts()));
        }
        if (userDTO.getSettings() != null){
            userModel.setSettings(SettingsDataMapper.getInstance().transform(userDTO.getSettings()));
        }
        if (userDTO.getProject() != null){
            userModel.setProject(ProjectDataMapper.getInstance().transform(userDTO.getProject()));
        }
        userModel.setUrl(userDTO.getUrl());
        // Events are passed through as the same object, without any mapping.
        userModel.setEvents(userDTO.getEvents());
        userModel.setReflamps_count(userDTO.getReflamps_count());
        userModel.setReviews_with_official_answer(userDTO.getReviews_with_official_answer());
        userModel.setReviews_hidden_count(userDTO.getReviews_hidden_count());
        userModel.setIs_friend(userDTO.is_friend());
        userModel.setIs_banned(userDTO.is_banned());
        userModel.setIs_deleted(userDTO.is_deleted());
        userModel.setId(userDTO.getId());
        if (userDTO.getAdditional_counters() != null) {
            userModel.setAdditional_counters(getAdditionalCounters(userDTO.getAdditional_counters()));
        }
        if (userDTO.getBusiness_accounts() != null){
            userModel.setBusiness_accounts(getBusinessAccounts(userDTO.getBusiness_accounts()));
        }
        return userModel;
    }

    /**
     * The project of each business account goes through ProjectDataMapper.transform, which returns
     * null for a missing project, so no null check is needed here. An empty input gives an empty
     * mutable list.
     */
    private ArrayList<BusinessAccountModel> getBusinessAccounts(ArrayList<BusinessAccountDTO> businessAccounts) {
        ArrayList<BusinessAccountModel> businessAccountModels = new ArrayList<>();
        for (int i = 0; i < businessAccounts.size(); i++){
            BusinessAccountModel accountModel = new BusinessAccountModel();
            accountModel.setId(businessAccounts.get(i).getId());
            accountModel.setName(businessAccounts.get(i).getName());
            accountModel.setFirm_id(businessAccounts.get(i).getFirm_id());
            accountModel.setImage(businessAccounts.get(i).getImage());
            accountModel.setFilials_count(businessAccounts.get(i).getFilials_count());
            accountModel.setIs_premium(businessAccounts.get(i).is_premium());
            accountModel.setProjectModel(ProjectDataMapper.getInstance().transform(businessAccounts.get(i).getProject()));
            businessAccountModels.add(accountModel);
        }
        return businessAccountModels;
    }

    /**
     * Copies each name and value pair in input order; the list and its elements must be non-null.
     */
    private ArrayList<AdditionalCounterModel> getAdditionalCounters(ArrayList<AdditionalCounterDTO> additionalCounters) {
        ArrayList<AdditionalCounterModel> additionalCounterModels = new ArrayList<>();
        for (AdditionalCounterDTO counter : additionalCounters){
            AdditionalCounterModel counterModel = new AdditionalCounterModel();
            counterModel.setName(counter.getName());
            counterModel.setValue(counter.getValue());
            additionalCounterModels.add(counterModel);
        }
        return additionalCounterModels;
    }

    /**
     * The nested user is mapped through getInstance() rather than this, so an injected mapper
     * delegates to the shared static one. Both give the same result because neither holds mapping
     * state. The same fields are copied in SettingsDataMapper.getAccounts.
     */
    private ArrayList<AccountModel> getAccountsModel(ArrayList<AccountDTO> accountsDTO) {
        ArrayList<AccountModel> accountModels = new ArrayList<>();
        for (int i = 0; i < accountsDTO.size(); i++){
            AccountModel accountModel = new AccountModel();
            accountModel.setId(accountsDTO.get(i).getId());
            accountModel.setName(accountsDTO.get(i).getName());
            accountModel.setProvider(accountsDTO.get(i).getProvider());
            accountModel.setSocial_network_id(accountsDTO.get(i).getSocial_network_id());
            accountModel.setUser_id(accountsDTO.get(i).getUser_id());
            if (accountsDTO.get(i).getUser() != null) {
                accountModel.setUser(getInstance().transform(accountsDTO.get(i).getUser()));
            }
            accountModels.add(accountModel);
        }
        return accountModels;
    }

    /**
     * Collects the models in a temporary collection and then copies them into a new ArrayList, so
     * the result is always a mutable ArrayList. For example, three DTOs give three models in the
     * same order, while null or empty input gives an empty ArrayList. Null elements become null
     * entries through transform(UserDTO).
     */
    public ArrayList<UserModel> transform(Collection<UserDTO> userCollection) {
        Collection<UserModel> userModelCollection;

        if (userCollection != null && !userCollection.isEmpty()){
            userModelCollection = new ArrayList<>();

            for (UserDTO userDTO : userCollection){
                userModelCollection.add(transform(userDTO));
            }
        } else {
            userModelCollection = Collections.emptyList();
        }
        return new ArrayList<>(userModelCollection);
    }

    /**
     * Uses the same pattern for awards, but transform(AwardDTO) has no null check, so every
     * element must be non-null.
     */
    public ArrayList<AwardModel> transformAward(Collection<AwardDTO> awardCollection) {
        Collection<AwardModel> awardModelCollection;

        if (awardCollection != null && !awardCollection.isEmpty()){
            awardModelCollection = new ArrayList<>();

            for (AwardDTO awardDTO : awardCollection){
                awardModelCollection.add(transform(awardDTO));
            }
        } else {
            awardModelCollection = Collections.emptyList();
        }
        return new ArrayList<>(awardModelCollection);
    }

    /**
     * Maps position, count and label for each level. Null or empty input still returns an empty
     * ArrayList, so setLevels in transform(AwardDTO) never receives null.
     */
    public ArrayList<AwardLevelModel> transformAwardLevel(Collection<AwardLevelDTO> awardCollection) {
        Collection<AwardLevelModel> awardModelCollection;

        if (awardCollection != null && !awardCollection.isEmpty()){
            awardModelCollection = new ArrayList<>();

            for (AwardLevelDTO awardDTO : awardCollection){
                AwardLevelModel model = new AwardLevelModel();
                model.setPosition(awardDTO.getPosition());
                model.setCount(awardDTO.getCount());
                model.setLabel(awardDTO.getLabel());
                awardModelCollection.add(model);
            }
        } else {
            awardModelCollection = Collections.emptyList();
        }
        return new ArrayList<>(awardModelCollection);
    }

    /**
     * There is no null check here. transform(AwardDTO) calls this for every award, so each award
     * must carry a category.
     */
    public AwardCategoryModel transformAwardCategory(AwardCategoryDTO awardCategoryDTO) {
        AwardCategoryModel model = new AwardCategoryModel();
        model.setId(awardCategoryDTO.getId());
        model.setTitle(awardCategoryDTO.getTitle());
        model.setDescription(awardCategoryDTO.getDescription());
        return model;
    }

    /**
     * Unlike transform(UserDTO), this does not accept null. Levels are always set to a list,
     * possibly empty, and the category must be present because transformAwardCategory reads it
     * directly.
     */
    public AwardModel transform(AwardDTO awardDTO) {
        AwardModel model = new AwardModel();
        model.setId(awardDTO.getId());
        model.setTitle(awardDTO.getTitle());
        model.setDescription(awardDTO.getDescription());
        model.setCondition(awardDTO.getCondition());
        model.setLevels(transformAwardLevel(awardDTO.getLevels()));
        model.setIs_countable(awardDTO.getIs_countable());
        model.setIs_completed(awardDTO.is_completed());
        model.setProgress_level(awardDTO.getProgress_level());
        model.setProgress_count(awardDTO.getProgress_count());
        model.setImage(awardDTO.getImage());
        model.setIssue_date(awardDTO.getIssue_date());
        model.setGreeting_message(awardDTO.getGreeting_message());
        model.setCategory(transformAwardCategory(awardDTO.getCategory()));

        return model;
    }
}
