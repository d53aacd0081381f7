/*
 * Converts parsed user objects into UserDTOs together with their nested data. Reviews, notices,
 * photos and the project go through their own shared mappers, while followers, followings, awards,
 * business accounts and counters are handled in this class. Followers and followings go back
 * through transformCollection and transform, so nested users are mapped the same way as the
 * top-level one. transform(ResponseObject) maps a page of users, and the award methods build award
 * DTOs with their levels and category. The mapper holds no state besides the lazily created
 * instance from getInstance, which other mappers such as the settings mapper call.
 */
package com.sellenia.mobile.data.entity.mapper.user;

import com.sellenia.mobile.data.entity.mapper.notice.NoticeEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.photo.PhotoEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.project.ProjectEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityDataMapper;
import com.sellenia.mobile.domain.dto.AdditionalCounterDTO;
import com.sellenia.mobile.domain.dto.AwardCategoryDTO;
import com.sellenia.mobile.domain.dto.AwardDTO;
import com.sellenia.mobile.domain.dto.AwardLevelDTO;
import com.sellenia.mobile.domain.dto.BusinessAccountDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.UserDTO;
import com.sellenia.mobile.oldflamp.pojo.AdditionalCounter;
import com.sellenia.mobile.oldflamp.pojo.Award;
import com.sellenia.mobile.oldflamp.pojo.AwardCategory;
import com.sellenia.mobile.oldflamp.pojo.AwardLevel;
import com.sellenia.mobile.oldflamp.pojo.BusinessAccount;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.sellenia.mobile.oldflamp.pojo.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserEntityDataMapper {
    private static UserEntityDataMapper userEntityDataMapper;

    /**
     * Creates the shared mapper on the first call, and every later call returns that same object.
     */
    public static UserEntityDataMapper getInstance() {

        if (userEntityDataMapper == null) {
            userEntityDataMapper = new UserEntityDataMapper();
        }
        return userEntityDataMapper;
    }

    @Inject
    public UserEntityDataMapper() {

    }

    /**
     * Returns null for a null user. A nested list is set only when its source list is non-null, so
     * a missing list leaves the DTO field unset, while an empty one is still handed to the
     * matching mapper.
     */
    public UserDTO transform(com.sellenia.mobile.oldflamp.pojo.User userEntity) {
        UserDTO user = null;
        if (userEntity != null) {
            user = new UserDTO();
            user.setName(userEntity.name);
            user.setAlias(userEntity.alias);
            user.setReputation(userEntity.reputation);
            user.setProject_id(userEntity.project_id);
            user.setLikes_count(userEntity.likes_count);
            user.setFollowers_count(userEntity.followers_count);
            user.setFollowings_count(userEntity.followings_count);
            user.setPhotos_count(userEntity.photos_count);
            user.setNotices_count(userEntity.notices_count);
            user.setReviews_count(userEntity.reviews_count);
            user.setAchievements_count(userEntity.achievements_count);
            user.setAwards_count(userEntity.awards_count);
            user.setSex(userEntity.sex);
            user.setImage(userEntity.image);
            user.setPublic_discussions_count(userEntity.public_discussions_count);
            user.setPrivate_discussions_count(userEntity.private_discussions_count);
            if (userEntity.reviews != null) {
                user.setReviews(ReviewEntityDataMapper.getInstance().transformCollection(userEntity.reviews));
            }
            if (userEntity.notices != null) {
                user.setNotices((ArrayList) NoticeEntityDataMapper.getInstance().transformCollection(userEntity.notices));
            }
            if (userEntity.photos != null) {
                user.setPhotos((ArrayList) PhotoEntityDataMapper.getInstance().transformCollection(userEntity.photos));
            }
            if (userEntity.followers != null) {
                // Followers are mapped by calling back into transformCollection, so each of them
                // goes through this same transform.
                user.setFollowers((ArrayList) transformCollection(userEntity.followers));
            }
            if (userEntity.followings != null) {
                user.setFollowings((ArrayList) transformCollection(userEntity.followings));
            }
            if (userEntity.awards != null) {
                // Awards go through transformAwards, which needs each award's category to be
                // non-null.
                user.setAwards((ArrayList) transformAwards(userEntity.awards));
            }
            if (userEntity.project != null) {
                user.setProject(ProjectEntityDataMapper.getInstance().transform(userEntity.project));
            }
            // Counters and business accounts are mapped only when the list has at least one item.
            // An empty list therefore leaves the field unset, unlike the other nested lists.
            if (userEntity.additional_counters != null && userEntity.additional_counters.size() > 0) {
                user.setAdditional_counters(getAdditionalCounters(userEntity.additional_counters));
            }
            if (userEntity.business_accounts != null && userEntity.business_accounts.size() > 0) {
                user.setBusiness_accounts(getBusinessAccounts(userEntity.business_accounts));
            }
            user.setUrl(userEntity.url);
            user.setEvents(userEntity.events);
            user.setReflamps_count(userEntity.reflamps_count);
            user.setReviews_with_official_answer(userEntity.reviews_with_official_answer);
            user.setReviews_hidden_count(userEntity.reviews_hidden_count);
            user.setIs_friend(userEntity.is_friend);
            user.setIs_banned(userEntity.is_banned);
            user.setIs_deleted(userEntity.is_deleted);
            user.setId(userEntity.id);
        }
        return user;
    }

    /**
     * Maps each business account through getBusinessAccount in index order.
     */
    private ArrayList<BusinessAccountDTO> getBusinessAccounts(ArrayList<BusinessAccount> business_accounts) {
        ArrayList<BusinessAccountDTO> businessAccountsDTO = new ArrayList<>();
        for (int i = 0; i < business_accounts.size(); i++) {
            businessAccountsDTO.add(getBusinessAccount(business_accounts.get(i)));
        }
        return businessAccountsDTO;
    }

    /**
     * Copies the name and value of each counter into a new DTO, keeping order: two counters give a
     * two-item list in the same order.
     */
    private ArrayList<AdditionalCounterDTO> getAdditionalCounters(ArrayList<AdditionalCounter> additionalCounters) {
        ArrayList<AdditionalCounterDTO> additionalCountersDTO = new ArrayList<>();
        AdditionalCounterDTO additionalCounterDTO;
        for (int i = 0; i < additionalCounters.size(); i++) {
            additionalCounterDTO = new AdditionalCounterDTO();
            additionalCounterDTO.setName(additionalCounters.get(i).name);
            additionalCounterDTO.setValue(additionalCounters.get(i).value);
            additionalCountersDTO.add(additionalCounterDTO);
        }
        return additionalCountersDTO;

    }

    private BusinessAccountDTO getBusinessAccount(BusinessAccount businessAccountEntity) {
        BusinessAccountDTO businessAccountDTO = new BusinessAccountDTO();
        businessAccountDTO.setName(businessAccountEntity.name);
        businessAccountDTO.setFirm_id(businessAccountEntity.firm_id);
        businessAccountDTO.setImage(businessAccountEntity.image);
        businessAccountDTO.setFilials_count(businessAccountEntity.filials_count);
        businessAccountDTO.setIs_premium(businessAccountEntity.is_premium);
        businessAccountDTO.setId(businessAccountEntity.id);
        // The nested project is converted by the shared ProjectEntityDataMapper.
        businessAccountDTO.setProject(ProjectEntityDataMapper.getInstance().transform(businessAccountEntity.project));
        return businessAccountDTO;
    }

    /**
     * Maps users one by one in index order and needs a non-null list. The result has the same
     * size, with null for each null user, because transform returns null for it: for example
     * [userA, null] gives [dtoA, null].
     */
    public List<UserDTO> transformCollection(ArrayList<User> userList) {
        List<UserDTO> listDTO = new ArrayList<>();
        UserDTO userDTO;
        for (int i = 0; i < userList.size(); i++) {
            userDTO = transform(userList.get(i));
            listDTO.add(userDTO);
        }

        return listDTO;
    }

    /**
     * Handles a page the same way as the settings mapper: the first element's type decides, and
     * every element is then cast to User. A null, empty or differently typed list gives an empty
     * list. Only the list and the next link are set, with no common info.
     */
    public ResponseDTO transform(ResponseObject responseObject) {
        ResponseDTO responseDTO = new ResponseDTO();

        List<UserDTO> userDTOs = new ArrayList<>();
        if (responseObject.getList() != null && responseObject.getList().size() > 0 && responseObject.getList().get(0) instanceof User) {
            for (int i = 0; i < responseObject.getList().size(); i++) {
                userDTOs.add(transform((User) responseObject.getList().get(i)));

            }
        }
        responseDTO.setList(userDTOs);
        responseDTO.setNextLink(responseObject.getLink());
        return responseDTO;
    }

    /**
     * Never returns null. A null or empty list gives a new empty list, and otherwise there is one
     * AwardDTO per award in iteration order.
     */
    public List<AwardDTO> transformAwards(List<Award> list) {
        List<AwardDTO> listModel;
        if ((list != null) && (!list.isEmpty())) {
            listModel = new ArrayList<>();
            for (Award k : list) {
                listModel.add(transform(k));
            }
        } else {
            listModel = new ArrayList<>();
        }

        return listModel;
    }

    /**
     * Needs a non-null award with a non-null category. Levels may be null and then become an empty
     * list.
     */
    public AwardDTO transform(Award award) {
        AwardDTO model = new AwardDTO();
        model.setId(award.id);
        model.setTitle(award.title);
        model.setDescription(award.description);
        model.setCondition(award.condition);
        model.setLevels(transformAwardLevel(award.levels));
        model.setIs_countable(award.is_countable);
        model.setIs_completed(award.is_completed);
        model.setProgress_level(award.progress_level);
        model.setProgress_count(award.progress_count);
        model.setImage(award.image);
        model.setIssue_date(award.issue_date);
        model.setGreeting_message(award.greeting_message);
        model.setCategory(transformAwardCategory(award.category));
        return model;
    }

    /**
     * Follows the same rule as transformAwards: null or empty input gives an empty list, and
     * otherwise there is one AwardLevelDTO per level with its position, count and label.
     */
    public List<AwardLevelDTO> transformAwardLevel(List<AwardLevel> list) {
        List<AwardLevelDTO> listModel;
        if ((list != null) && (!list.isEmpty())) {
            listModel = new ArrayList<>();
            for (AwardLevel level : list) {
                AwardLevelDTO model = new AwardLevelDTO();
                model.setPosition(level.position);
                model.setCount(level.count);
                model.setLabel(level.label);
                listModel.add(model);
            }
        } else {
            listModel = new ArrayList<>();
        }
        return listModel;
    }

    /**
     * Must be given a non-null category, since its id, title and description are read from it
     * directly.
     */
    public AwardCategoryDTO transformAwardCategory(AwardCategory awardCategoryDTO) {
        AwardCategoryDTO model = new AwardCategoryDTO();
        model.setId(awardCategoryDTO.id);
        model.setTitle(awardCategoryDTO.title);
        model.setDescription(awardCategoryDTO.description);

        return model;
    }
}
