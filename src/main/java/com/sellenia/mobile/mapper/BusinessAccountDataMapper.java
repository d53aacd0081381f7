/*
 * Copies the six business account fields between the network DTO, the UI model and the
 * BusinessAccount cache entity. One lazily created instance is shared through getInstance(). Both
 * transform overloads return null for null input, while transformToModel needs a non-null
 * argument.
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.data.cache.db.BusinessAccount;
import com.sellenia.mobile.domain.dto.BusinessAccountDTO;
import com.sellenia.mobile.model.BusinessAccountModel;

public class BusinessAccountDataMapper {

    /**
     * Shared instance, created on the first getInstance() call and reused after that.
     */
    private static BusinessAccountDataMapper bacDataMapper;

    public static BusinessAccountDataMapper getInstance() {
        if (bacDataMapper == null) {
            bacDataMapper = new BusinessAccountDataMapper();
        }
        return bacDataMapper;
    }

    /**
     * Builds a cache entity from a DTO. A null DTO yields null rather than an empty entity.
     */
    public BusinessAccount transform(BusinessAccountDTO businessAccountDTO) {
        BusinessAccount businessAccount = null;
        if (businessAccountDTO != null) {
            businessAccount = new BusinessAccount();
            businessAccount.setName(businessAccountDTO.getName());
            businessAccount.setFirm_id(businessAccountDTO.getFirm_id());
            businessAccount.setImage(businessAccountDTO.getImage());
            businessAccount.setFilials_count(businessAccountDTO.getFilials_count());
            businessAccount.setIs_premium(businessAccountDTO.is_premium());
            businessAccount.setId(businessAccountDTO.getId());
        }
        return businessAccount;
    }

    /**
     * The argument is read at once, so a null DTO throws NullPointerException, and callers must
     * check for null first.
     */
    public BusinessAccountModel transformToModel(BusinessAccountDTO businessAccount) {
        BusinessAccountModel businessAccountModel = new BusinessAccountModel();
        businessAccountModel.setName(businessAccount.getName());
        businessAccountModel.setFirm_id(businessAccount.getFirm_id());
        businessAccountModel.setImage(businessAccount.getImage());
        businessAccountModel.setFilials_count(businessAccount.getFilials_count());
        businessAccountModel.setIs_premium(businessAccount.is_premium());
        businessAccountModel.setId(businessAccount.getId());
        return businessAccountModel;
    }

    /**
     * Does the same copy as the DTO overload but from the UI model, so cached and displayed
     * accounts carry the same id, name, firm_id, image, filials_count and premium flag.
     */
    public BusinessAccount transform(BusinessAccountModel business_account) {
        BusinessAccount businessAccount = null;
        if (business_account != null) {
            businessAccount = new BusinessAccount();
            businessAccount.setName(business_account.getName());
            businessAccount.setFirm_id(business_account.getFirm_id());
            businessAccount.setImage(business_account.getImage());
            businessAccount.setFilials_count(business_account.getFilials_count());
            businessAccount.setIs_premium(business_account.is_premium());
            businessAccount.setId(business_account.getId());
        }
        return businessAccount;
    }
}
