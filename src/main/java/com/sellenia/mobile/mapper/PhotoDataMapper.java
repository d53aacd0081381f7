/*
 * Converts photo data between three shapes: API DTOs, UI PhotoModel objects and Photo database
 * entities stored with DBFlow; it also builds minimal PhotoModel objects from awards. The
 * DTO-to-model path follows nested objects through the project, review, notice, filial, user,
 * comment and business-account mappers. Both entity paths copy only flat fields and the business
 * account. Only the DTO list-to-entity method writes to SelleniaDatabase; the model list-to-entity
 * overload just converts. The mapper keeps no state besides its lazily created shared instance.
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.data.cache.db.SelleniaDatabase;
import com.sellenia.mobile.data.cache.db.Photo;
import com.sellenia.mobile.domain.dto.PhotoDTO;
import com.sellenia.mobile.model.AwardModel;
import com.sellenia.mobile.model.PhotoModel;
import com.sellenia.mobile.util.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PhotoDataMapper {

    private static PhotoDataMapper photoDataMapper;

    public static PhotoDataMapper getInstance() {
        if (photoDataMapper == null) photoDataMapper = new PhotoDataMapper();
        return photoDataMapper;
    }

    /**
     * Builds a photo model that holds only an id and an image; the id is the string form of the
     * award id (42 becomes "42"), every other field keeps its default, and a null award gives
     * null.
     */
    public PhotoModel transformAwardModel(final AwardModel award) {
        PhotoModel photoModel = null;
        if (award != null) {
            photoModel = new PhotoModel();
            photoModel.setId(String.valueOf(award.getId()));
            photoModel.setImage(award.getImage());
        }
        return photoModel;
    }

    public PhotoModel transform(PhotoDTO photo) {
        PhotoModel photoModel = null;
        if (photo != null) {
            photoModel = new PhotoModel();
            // Filial and user ids are copied only when present, so a missing id leaves the model's
            // default instead of writing null.
            if (photo.getFilial_id() != null) photoModel.setFilial_id(photo.getFilial_id());
            if (photo.getUser_id() != null) photoModel.setUser_id(photo.getUser_id());
            photoModel.setImage(photo.getImage());
            photoModel.setComment(photo.getComment());
            photoModel.setDate_created(photo.getDate_created());
            photoModel.setComments_count(photo.getComments_count());
            photoModel.setLikes_score(photo.getLikes_score());
            photoModel.setProject_id(photo.getProject_id());
            photoModel.setSource(photo.getSource());
            if (photo.getProject() != null) photoModel.setProject(ProjectDataMapper.getInstance().transform(photo.getProject()));
            if (photo.getReview() != null) photoModel.setReview(ReviewDataMapper.getInstance().transform(photo.getReview()));
            // NoticeDataMapper maps a notice's own photo back through this method, so the two
            // recurse into each other until a nested photo or notice is null.
            if (photo.getNotice() != null) photoModel.setNotice(NoticeDataMapper.getInstance().transform(photo.getNotice()));
            if (photo.getFilial() != null) {
                // Debug log of the filial DTO's string form, written before it is mapped.
                Logger.d(PhotoDataMapper.class.getSimpleName(),"PhotoGetFilial: " + photo.getFilial());
                photoModel.setFilial(FilialDataMapper.getInstance().transform(photo.getFilial()));
            }
            if (photo.getUser() != null) {
                photoModel.setUser(UserDataMapper.getInstance().transform(photo.getUser()));
            }
            // The four flags keep the model defaults when the DTO has no additional data.
            if (photo.getAdditional_data() != null) {
                photoModel.setIs_my(photo.getAdditional_data().is_my());
                photoModel.setIs_liked(photo.getAdditional_data().is_liked());
                photoModel.setIs_subscribed_to_comments(photo.getAdditional_data().is_subscribed_to_comments());
                photoModel.setIs_shared(photo.getAdditional_data().is_shared());
            }
            if (photo.getComments() != null) {
                photoModel.setComments(CommentDataMapper.getInstance().transformCollection(photo.getComments()));
            }
            photoModel.setUrl(photo.getUrl());
            photoModel.setBusiness_account_id(photo.getBusiness_account_id());
            if (photo.getBusiness_account() != null) {
                // The model path uses transformToModel while the entity paths below use transform,
                // so the business account becomes a model here and a database entity there.
                photoModel.setBusiness_account(BusinessAccountDataMapper.getInstance().transformToModel(photo.getBusiness_account()));
            }
            photoModel.setIs_temp(photo.is_temp());
            photoModel.setId(photo.getId());
        }
        return photoModel;
    }

    /**
     * Builds the database entity from a DTO; unlike the model mapping, it drops the nested
     * project, review, notice, filial, user and comments, and it copies filial and user ids even
     * when they are null.
     */
    public Photo transformToDB(PhotoDTO photo) {
        Photo photoDb = null;
        if (photo != null) {
            photoDb = new Photo();
            photoDb.setFilial_id(photo.getFilial_id());
            photoDb.setUser_id(photo.getUser_id());
            photoDb.setImage(photo.getImage());
            photoDb.setComment(photo.getComment());
            photoDb.setDate_created(photo.getDate_created());
            photoDb.setComments_count(photo.getComments_count());
            photoDb.setLikes_score(photo.getLikes_score());
            photoDb.setProject_id(photo.getProject_id());
            photoDb.setSource(photo.getSource());
            if (photo.getAdditional_data() != null) {
                photoDb.setIs_my(photo.getAdditional_data().is_my());
                photoDb.setIs_liked(photo.getAdditional_data().is_liked());
                photoDb.setIs_subscribed_to_comments(photo.getAdditional_data().is_subscribed_to_comments());
                photoDb.setIs_shared(photo.getAdditional_data().is_shared());
            }
            photoDb.setUrl(photo.getUrl());
            photoDb.setBusiness_account_id(photo.getBusiness_account_id());
            if (photo.getBusiness_account() != null) {
                photoDb.setBusinessAccount(BusinessAccountDataMapper.getInstance().transform(photo.getBusiness_account()));
            }
            photoDb.setIs_temp(photo.is_temp());
            photoDb.setId(photo.getId());
        }
        return photoDb;
    }

    /**
     * Maps the DTOs and also saves them. The entities are written to SelleniaDatabase in one
     * transaction through the fast-store save builder, and a copy of the list is returned.
     */
    public List<Photo> transformToListDB(List<PhotoDTO> photos) {
        // Starts as an empty mutable list, so null or empty input skips both the loop and the save
        // and yields an empty list.
        List<Photo> photoDbList = new ArrayList<>();
        if (photos != null && !photos.isEmpty()) {
            for (PhotoDTO photo : photos) {
                photoDbList.add(transformToDB(photo));
            }
        }
        // The transaction is opened only when there is at least one entity to save.
        if(photoDbList.size() > 0) {
            // executeTransaction runs the batch save on the calling thread, so the rows are stored
            // by the time the copy is returned.
            FlowManager.getDatabase(SelleniaDatabase.class).executeTransaction(databaseWrapper ->
                    FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(Photo.class))
                            .addAll(photoDbList)
                            .build()
                            .execute(databaseWrapper)
            );
        }
        return new ArrayList<>(photoDbList);
    }

    /**
     * Null or empty input yields a new empty mutable list; a null element gives a null entry
     * because transform returns null for it.
     */
    public ArrayList<PhotoModel> transformCollection(Collection<PhotoDTO> photoCollection) {
        Collection<PhotoModel> photoModelCollection;
        if (photoCollection != null && !photoCollection.isEmpty()) {
            photoModelCollection = new ArrayList<>();
            for (PhotoDTO photo : photoCollection) {
                photoModelCollection.add(transform(photo));
            }
        } else {
            photoModelCollection = Collections.emptyList();
        }
        return new ArrayList<>(photoModelCollection);
    }

    /**
     * Follows the same shape as transformCollection but maps each award with transformAwardModel,
     * so a null award gives a null entry.
     */
    public ArrayList<PhotoModel> transformAwardCollection(Collection<AwardModel> awardModels) {
        Collection<PhotoModel> photoModelCollection;
        if (awardModels != null && !awardModels.isEmpty()) {
            photoModelCollection = new ArrayList<>();
            for (AwardModel awardModel : awardModels) {
                photoModelCollection.add(transformAwardModel(awardModel));
            }
        } else {
            photoModelCollection = Collections.emptyList();
        }
        return new ArrayList<>(photoModelCollection);
    }

    /**
     * This overload is chosen when the static argument type is ArrayList<PhotoModel>; it only
     * converts and, unlike the PhotoDTO list overload, writes nothing to the database.
     */
    public List<Photo> transformToListDB(ArrayList<PhotoModel> photos) {
        List<Photo> photoDbList;
        if (photos != null && !photos.isEmpty()) {
            photoDbList = new ArrayList<>();
            for (PhotoModel photo : photos) {
                photoDbList.add(transformToDB(photo));
            }
        } else {
            photoDbList = Collections.emptyList();
        }
        return new ArrayList<>(photoDbList);
    }

    /**
     * Mirrors the DTO-to-entity mapping but takes the four flags straight from the model, so they
     * are always written; a null model gives a null entity.
     */
    private Photo transformToDB(PhotoModel photo) {
        Photo photoDb = null;
        if (photo != null) {
            photoDb = new Photo();
            photoDb.setFilial_id(photo.getFilial_id());
            photoDb.setUser_id(photo.getUser_id());
            photoDb.setImage(photo.getImage());
            photoDb.setComment(photo.getComment());
            photoDb.setDate_created(photo.getDate_created());
            photoDb.setComments_count(photo.getComments_count());
            photoDb.setLikes_score(photo.getLikes_score());
            photoDb.setProject_id(photo.getProject_id());
            photoDb.setSource(photo.getSource());
            photoDb.setIs_my(photo.is_my());
            photoDb.setIs_liked(photo.is_liked());
            photoDb.setIs_subscribed_to_comments(photo.is_subscribed_to_comments());
            photoDb.setIs_shared(photo.is_shared());
            photoDb.setUrl(photo.getUrl());
            photoDb.setBusiness_account_id(photo.getBusiness_account_id());
            if (photo.getBusiness_account() != null) {
                photoDb.setBusinessAccount(BusinessAccountDataMapper.getInstance().transform(photo.getBusiness_account()));
            }
            photoDb.setIs_temp(photo.is_temp());
            photoDb.setId(photo.getId());
        }
        return photoDb;
    }
}
