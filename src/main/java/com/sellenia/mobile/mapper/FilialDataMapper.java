/*
 * Converts filial data from the server's DTO form into view models (transform) and into DBFlow
 * entities (the two transformToDB overloads). Covers, photos, business accounts and reviews are
 * handed to their own mappers. The DTO-to-entity path also saves attribute groups, their
 * attributes and contact rows to SelleniaDatabase while it builds the Filial, so calling it writes
 * to the database; the model-to-entity path only builds objects. Child entities get string ids
 * built from the filial id plus loop indices, so the same input yields the same ids on every call.
 * The only shared state is the lazily created static instance behind getInstance.
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.data.cache.db.AdditionalAttibutesFilial;
import com.sellenia.mobile.data.cache.db.AttributesFilial;
import com.sellenia.mobile.data.cache.db.Contacts;
import com.sellenia.mobile.data.cache.db.Filial;
import com.sellenia.mobile.data.cache.db.SelleniaDatabase;
import com.sellenia.mobile.data.cache.db.NearestStation;
import com.sellenia.mobile.data.cache.db.Schedule;
import com.sellenia.mobile.data.cache.db.WorkHour;
import com.sellenia.mobile.data.cache.db.WorkHours;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.AdmDivDTO;
import com.sellenia.mobile.domain.dto.FilialDTO;
import com.sellenia.mobile.domain.dto.MetarubricDTO;
import com.sellenia.mobile.domain.dto.RatingHistoryDTO;
import com.sellenia.mobile.domain.dto.ReviewDTO;
import com.sellenia.mobile.domain.dto.ScheduleDTO;
import com.sellenia.mobile.domain.dto.WorkHourDTO;
import com.sellenia.mobile.domain.dto.WorkHoursDTO;
import com.sellenia.mobile.model.AboutCompanyModel;
import com.sellenia.mobile.model.AdditionalCounterModel;
import com.sellenia.mobile.model.AdmDivModel;
import com.sellenia.mobile.model.ContactsModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.model.GroupContactsModel;
import com.sellenia.mobile.model.InnerContactModel;
import com.sellenia.mobile.model.MetarubricModel;
import com.sellenia.mobile.model.PlusoneModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.model.RubricModel;
import com.sellenia.mobile.model.WorkHourModel;
import com.sellenia.mobile.model.WorkHoursModel;
import com.sellenia.mobile.oldflamp.pojo.Attributes;
import com.sellenia.mobile.util.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Converts filial DTOs to models and database entities.
 */
@PerActivity
public class FilialDataMapper {

    /**
     * Set on the first getInstance call and reused after that. An instance the injector builds
     * through the constructor is a separate object, but the mapper keeps no other state, so both
     * behave the same.
     */
    private static FilialDataMapper filialDataMapper;

    /**
     * Empty constructor that the injector calls. There are no fields to set up, because every
     * method works only on its arguments.
     */
    @Inject
    FilialDataMapper() {

    }

    /**
     * Creates the instance when the static field is still null and returns that same object on
     * every later call. The check and the assignment are not synchronized.
     */
    public static FilialDataMapper getInstance() {
        if (filialDataMapper == null) {
            filialDataMapper = new FilialDataMapper();
        }
        return filialDataMapper;
    }

    /**
     * Returns null for a null DTO. Otherwise scalar fields are copied directly, and each nested
     * part is converted only when the DTO has it. A missing nested part leaves that model field at
     * whatever FilialModel starts with, not an empty list. The nested additional_data and
     * basic_attributes objects are flattened into top-level model fields.
     */
    public FilialModel transform(FilialDTO filialDTO){
        FilialModel filialModel = null;
        if (filialDTO != null) {
            filialModel = new FilialModel();
            filialModel.setId(filialDTO.getId());
            filialModel.setName(filialDTO.getName());
            filialModel.setName_primary(filialDTO.getName_primary());
            filialModel.setName_extension(filialDTO.getName_extension());
            filialModel.setName_addition(filialDTO.getName_addition());
            filialModel.setName_description(filialDTO.getName_description());
            filialModel.setName_legal_name(filialDTO.getName_legal_name());
            filialModel.setCity(filialDTO.getCity());
            filialModel.setAddress(filialDTO.getAddress());
            filialModel.setBuilding_name(filialDTO.getBuilding_name());

            filialModel.setProject_id(filialDTO.getProject_id());
            filialModel.setFirm_id(filialDTO.getFirm_id());
            filialModel.setHas_official_answers(filialDTO.isHas_official_answers());
            filialModel.setFilials_count(filialDTO.getFilials_count());
            filialModel.setReviews_count(filialDTO.getReviews_count());
            filialModel.setNotices_count(filialDTO.getNotices_count());
            filialModel.setRecommendations_count(filialDTO.getRecommendations_count());
            filialModel.setWaiters_count(filialDTO.getWaiters_count());
            filialModel.setPhotos_count(filialDTO.getPhotos_count());
            filialModel.setOwner_photos_count(filialDTO.getOwner_photos_count());
            filialModel.setOfficial_answers_reviews_count(filialDTO.getOfficial_answers_reviews_count());
            // The counter list is rebuilt entry by entry with only name and value. A null list
            // skips the setter entirely.
            if (filialDTO.getAdditional_counters() != null) {
                filialModel.setAdditional_counters(getAdditionalCounterModel(filialDTO.getAdditional_counters()));
            }
            if (filialDTO.getCover() != null) {
                // Covers, business accounts and photos go through the other mappers' shared
                // instances, so those conversions follow the same rules as elsewhere in the app.
                filialModel.setCover(CoverDataMapper.getInstance().transform(filialDTO.getCover()));
            }
            // additional_data carries the fields that differ per request (subscription, favourite
            // flag, distance, azimuth, own and followings' review counts). Without it those model
            // fields keep their defaults.
            if (filialDTO.getAdditional_data() != null) {
                filialModel.setIs_subscribed(filialDTO.getAdditional_data().is_subscribed());
                filialModel.setMy_reviews_count(filialDTO.getAdditional_data().getMy_reviews_count());
                filialModel.setFollowings_reviews_count(filialDTO.getAdditional_data().getFollowings_reviews_count());
                filialModel.setDistance(filialDTO.getAdditional_data().getDistance());
                filialModel.setIs_favorite(filialDTO.getAdditional_data().is_favorite());
                filialModel.setIs_bac(filialDTO.getAdditional_data().is_bac());
                filialModel.setProspective_bac_by(filialDTO.getAdditional_data().getProspective_bac_by());
                filialModel.setAzimuth(filialDTO.getAdditional_data().getAzimuth());
            }
            filialModel.setLat(filialDTO.getLat());
            filialModel.setLon(filialDTO.getLon());
            filialModel.setRating(filialDTO.getRating());
            filialModel.setRating_decimal(filialDTO.getRating_decimal());
            if (filialDTO.getContacts() != null) {
                // The model keeps the group structure of the contacts. The DTO-to-entity path
                // instead flattens the groups into separate Contacts rows.
                filialModel.setContacts(getContactsModel(filialDTO.getContacts()));
            }
            if (filialDTO.getWork_hours() != null) {
                // The schedule lists go into the model with no conversion of their elements.
                // getScheduleDB(WorkHoursModel) depends on that when it passes the dinner list to
                // getDinner.
                filialModel.setWork_hours(getWorkHoursModel(filialDTO.getWork_hours()));
            }

            if (filialDTO.getPlusone() != null) {
                filialModel.setPlusone(getPlusoneModel(filialDTO.getPlusone()));
            }
            if (filialDTO.getBusiness_account() != null) {
                filialModel.setBusiness_account(BusinessAccountDataMapper.getInstance().transformToModel(filialDTO.getBusiness_account()));
            }
            if (filialDTO.getRubrics() != null) {
                filialModel.setRubrics(getRubricsModel(filialDTO.getRubrics()));
            }
            if (filialDTO.getMetarubrics() != null) {
                filialModel.setMetarubrics(getMetarubricModel(filialDTO.getMetarubrics()));
            }
            if (filialDTO.getReviews() != null) {
                // Reviews are converted by a fresh ReviewDataMapper for each filial.
                filialModel.setReviews(getReviewsModel(filialDTO.getReviews()));
            }
            // payment_type is copied only here. Neither transformToDB overload writes it, so it
            // does not survive a trip through the database entity.
            if (filialDTO.getBasic_attributes() != null) {
                filialModel.setPayment_type(filialDTO.getBasic_attributes().getPayment_type());
                filialModel.setWifi(filialDTO.getBasic_attributes().isWifi());
                filialModel.setAvg_price(filialDTO.getBasic_attributes().getAvg_price());
                filialModel.setOffice(filialDTO.getBasic_attributes().getOffice());
                filialModel.setBusiness_lunch(filialDTO.getBasic_attributes().isBusiness_lunch());
                filialModel.setCollection_link(filialDTO.getBasic_attributes().getCollection_link());
            }
            if (filialDTO.getPhotos() != null) {
                filialModel.setPhotos(PhotoDataMapper.getInstance().transformCollection(filialDTO.getPhotos()));
            }
            filialModel.setUrl(filialDTO.getUrl());


            // Every administrative division is kept with its id, name and type.
            // transformToDB(FilialDTO) keeps only the name of the "city" entry.
            if (filialDTO.getAdm_div() != null) {
                ArrayList<AdmDivModel> admDivModels = new ArrayList<>();
                for (AdmDivDTO admDivDTO : filialDTO.getAdm_div()) {
                    AdmDivModel admDivModel = new AdmDivModel();
                    admDivModel.setId(admDivDTO.getId());
                    admDivModel.setName(admDivDTO.getName());
                    admDivModel.setType(admDivDTO.getType());
                    admDivModels.add(admDivModel);
                }
                filialModel.setAdm_div(admDivModels);
            }
            if (filialDTO.getAdditional_attributes() != null) {
                // Attribute groups, rating history and nearest stations are created through
                // filialModel's own factory methods, so filialModel must already exist before
                // these helpers run.
                filialModel.setAdditional_attributes(getAdditionalAttibutes(filialModel, filialDTO.getAdditional_attributes()));
            }
            if (filialDTO.getRating_history() != null) {
                filialModel.setRating_history(getRatingHistory(filialModel, filialDTO.getRating_history()));
            }
            if (filialDTO.getNearest_stations() != null) {
                filialModel.setNearest_stations(getNearestStations(filialModel, filialDTO.getNearest_stations()));
            }
            if (filialDTO.getMarkers() != null) {
                // Markers are set only for a non-empty list. An empty list leaves the field
                // untouched, while the other lists would be set to an empty list.
                if (filialDTO.getMarkers().size() > 0) {
                    filialModel.setMarkers(getMarkerModels(filialModel, filialDTO.getMarkers()));
                }
            }
            filialModel.setIs_blocked(filialDTO.is_blocked());
            filialModel.setIs_allowed_to_show_reviews(filialDTO.is_allowed_to_show_reviews());
            // Only the text of the about-company object is carried over, wrapped in a new
            // AboutCompanyModel.
            if (filialDTO.getAboutCompany() != null) {
                AboutCompanyModel aboutCompanyModel = new AboutCompanyModel();
                aboutCompanyModel.setText(filialDTO.getAboutCompany().getText());
                filialModel.setAboutCompany(aboutCompanyModel);
            }
            filialModel.setIs_about_company_allowed(filialDTO.is_about_company_allowed());
            // A null publishment does not overwrite the model's default value.
            if (filialDTO.getPublishment() != null) {
                filialModel.setPublishment(filialDTO.getPublishment());
            }
            filialModel.setLegal_information(filialDTO.getLegal_information());
            filialModel.setIs_deleted(filialDTO.is_deleted());
            filialModel.setBuilding_id(filialDTO.getBuilding_id());
            filialModel.setSelf_link(filialDTO.getSelf_link());
            filialModel.setBlock_expires(filialDTO.getBlock_expires());
        }
        return filialModel;
    }

    /**
     * Skips null groups and keeps the order of the rest. Each group's attribute list must not be
     * null, because its size is read without a check. Each attribute becomes an Attributes object
     * holding only name and tag. Example: groups [A with 2 attributes, null, B with 0] give two
     * models, A with two Attributes and B with an empty list.
     */
    private ArrayList<FilialModel.AdditionalAttributesModel> getAdditionalAttibutes(FilialModel filialModel, ArrayList<FilialDTO.AdditionalAttributesDTO> additional_attributes) {
        ArrayList<FilialModel.AdditionalAttributesModel> models = new ArrayList<>();
        for (int i = 0; i < additional_attributes.size(); i++) {
            if (additional_attributes.get(i) != null) {
                FilialModel.AdditionalAttributesModel model = filialModel.getInstanceAdditionalAttributes();
                ArrayList<Attributes> attributes = new ArrayList<>();
                for (int j = 0; j < additional_attributes.get(i).getAttributes().size(); j++) {
                    FilialDTO.AttributesDTO attributesDTO = additional_attributes.get(i).getAttributes().get(j);
                    Attributes attr = new Attributes();
                    attr.name = attributesDTO.getName();
                    attr.tag = attributesDTO.getTag();
                    attributes.add(attr);
                }
                model.setName(additional_attributes.get(i).getName());
                model.setAttributes(attributes);
                models.add(model);
            }
        }
        return models;
    }

    /**
     * Copies date and rating of each non-null history entry, in order. Null entries are dropped,
     * so the result can be shorter than the input.
     */
    private ArrayList<FilialModel.RatingHistoryModel> getRatingHistory(FilialModel filialModel, ArrayList<RatingHistoryDTO> additional_attributes) {
        ArrayList<FilialModel.RatingHistoryModel> models = new ArrayList<>();
        for (int i = 0; i < additional_attributes.size(); i++) {
            if (additional_attributes.get(i) != null) {
                FilialModel.RatingHistoryModel model = filialModel.getInstanceRatingHistoryModel();
                model.setDate(additional_attributes.get(i).getDate());
                model.setRating(additional_attributes.get(i).getRating());

                models.add(model);

            }
        }
        return models;
    }

    /**
     * Builds a Filial from an already converted model and never touches the database, unlike the
     * DTO overload. A null model gives null. Additional attributes, contacts and adm_div are not
     * carried over on this path. Flattened fields such as distance and wifi are copied without
     * null guards, because the model already holds them as plain fields.
     */
    public Filial transformToDB(FilialModel filialModel) {
        Filial filial = null;
        if (filialModel != null) {
            filial = new Filial();
            filial.setFilial_id(filialModel.getId());
            filial.setName(filialModel.getName());
            filial.setName_primary(filialModel.getName_primary());
            filial.setName_extension(filialModel.getName_extension());
            filial.setName_addition(filialModel.getName_addition());
            filial.setName_description(filialModel.getName_description());
            filial.setName_legal_name(filialModel.getName_legal_name());
            filial.setCity(filialModel.getCity());
            filial.setAddress(filialModel.getAddress());
            filial.setBuilding_name(filialModel.getBuilding_name());

            filial.setFirm_id(filialModel.getFirm_id());
            filial.setHas_official_answers(filialModel.isHas_official_answers());
            filial.setProject_id(filialModel.getProject_id());
            filial.setFilials_count(filialModel.getFilials_count());
            filial.setReviews_count(filialModel.getReviews_count());
            filial.setNotices_count(filialModel.getNotices_count());
            filial.setRecommendations_count(filialModel.getRecommendations_count());
            filial.setWaiters_count(filialModel.getWaiters_count());
            filial.setPhotos_count(filialModel.getPhotos_count());
            filial.setOwner_photos_count(filialModel.getOwner_photos_count());
            // Discussion counts and is_discussion_allowed are read from the model here. transform
            // does not set them, so a model that came from transform gives whatever FilialModel
            // starts with.
            filial.setPublic_discussions_count(filialModel.getPublic_discussions_count());
            filial.setPrivate_discussions_count(filialModel.getPrivate_discussions_count());
            filial.setOfficial_answers_reviews_count(filialModel.getOfficial_answers_reviews_count());
            filial.setLat(filialModel.getLat());
            filial.setLon(filialModel.getLon());
            filial.setRating(filialModel.getRating());
            filial.setRating_decimal(filialModel.getRating_decimal());

            filial.setIs_blocked(filialModel.is_blocked());
            filial.setIs_allowed_to_show_reviews(filialModel.is_allowed_to_show_reviews());
            filial.setIs_discussion_allowed(filialModel.is_discussion_allowed());
            filial.setIs_about_company_allowed(filialModel.is_about_company_allowed());
            filial.setPublishment(filialModel.getPublishment());
            filial.setIs_deleted(filialModel.is_deleted());
            filial.setBuilding_id(filialModel.getBuilding_id());
            filial.setSelf_link(filialModel.getSelf_link());
            // The entity stores only the about-company text, not an object.
            if (filialModel.getAboutCompany() != null) {
                filial.setAboutCompany(filialModel.getAboutCompany().getText());
            }

            filial.setIs_subscribed(filialModel.is_subscribed());
            filial.setMy_reviews_count(filialModel.getMy_reviews_count());
            filial.setFollowings_reviews_count(filialModel.getFollowings_reviews_count());
            filial.setDistance(filialModel.getDistance());
            filial.setIs_favorite(filialModel.is_favorite());
            filial.setIs_bac(filialModel.isBac());
            filial.setProspective_bac_by(filialModel.getProspective_bac_by());
            filial.setAzimuth(filialModel.getAzimuth());
            filial.setWifi(filialModel.isWifi());
            filial.setAvg_price(filialModel.getAvg_price());
            filial.setOffice(filialModel.getOffice());
            filial.setBusiness_lunch(filialModel.isBusiness_lunch());
            filial.setCollection_link(filialModel.getCollection_link());
            if (filialModel.getBusiness_account() != null) {
                filial.setBusinessAccount(BusinessAccountDataMapper.getInstance().transform(filialModel.getBusiness_account()));
            }
            // The photo list goes through PhotoDataMapper's list conversion, so the entity holds
            // the same photos in database form.
            if (filialModel.getPhotos() != null) {
                filial.setPhotos(PhotoDataMapper.getInstance().transformToListDB(filialModel.getPhotos()));
            }

            // The entity holds a single station, so only the first entry of a non-empty list is
            // kept.
            if (filialModel.getNearest_stations() != null) {
                if (filialModel.getNearest_stations().size() > 0) {
                    filial.setNearestStation(getNearestStation(filialModel.getNearest_stations().get(0)));
                }
            }
            if (filialModel.getWork_hours() != null) {
                // Schedule rows, work-hour ids and the WorkHours row are all keyed by the model's
                // filial id.
                filial.setWorkHours(getWorkHoursDB(filialModel.getWork_hours(), filialModel.getId()));
            }
        }
        return filial;
    }

    /**
     * Copies one station. route_types must not be null here because its size is read directly.
     * Only the first route type is stored; with no route types the route type is left unset.
     */
    private NearestStation getNearestStation(FilialModel.NearestStationModel nearestStationModel) {
        NearestStation nearestStation = new NearestStation();
        nearestStation.setId(nearestStationModel.id);
        nearestStation.setName(nearestStationModel.name);
        nearestStation.setDistance(nearestStationModel.distance);
        if (nearestStationModel.route_types.size() > 0) {
            nearestStation.setRouteType(nearestStationModel.route_types.get(0));
        }
        nearestStation.setColor(nearestStationModel.color);
        nearestStation.setCollectionLink(nearestStationModel.collection_link);
        return nearestStation;
    }

    /**
     * Builds a Filial entity from a DTO, but this is not only a mapping. It writes
     * AdditionalAttibutesFilial, AttributesFilial and Contacts rows to SelleniaDatabase right away,
     * each batch in its own transaction. The returned Filial itself is not saved here, so those
     * child rows exist even if the caller never stores the filial.
     */
    public Filial transformToDB(FilialDTO filialDTO) {
        // A null DTO returns null before any database write happens.
        Filial filial = null;
        if (filialDTO != null) {
            filial = new Filial();
            filial.setFilial_id(filialDTO.getId());
            filial.setName(filialDTO.getName());
            filial.setName_primary(filialDTO.getName_primary());
            filial.setName_extension(filialDTO.getName_extension());
            filial.setName_addition(filialDTO.getName_addition());
            filial.setName_description(filialDTO.getName_description());
            filial.setName_legal_name(filialDTO.getName_legal_name());
            filial.setCity(filialDTO.getCity());
            filial.setAddress(filialDTO.getAddress());
            filial.setBuilding_name(filialDTO.getBuilding_name());

            filial.setFirm_id(filialDTO.getFirm_id());
            filial.setHas_official_answers(filialDTO.isHas_official_answers());
            filial.setProject_id(filialDTO.getProject_id());
            filial.setFilials_count(filialDTO.getFilials_count());
            filial.setReviews_count(filialDTO.getReviews_count());
            filial.setNotices_count(filialDTO.getNotices_count());
            filial.setRecommendations_count(filialDTO.getRecommendations_count());
            filial.setWaiters_count(filialDTO.getWaiters_count());
            filial.setPhotos_count(filialDTO.getPhotos_count());
            filial.setOwner_photos_count(filialDTO.getOwner_photos_count());
            filial.setPublic_discussions_count(filialDTO.getPublic_discussions_count());
            filial.setPrivate_discussions_count(filialDTO.getPrivate_discussions_count());
            filial.setOfficial_answers_reviews_count(filialDTO.getOfficial_answers_reviews_count());
            filial.setLat(filialDTO.getLat());
            filial.setLon(filialDTO.getLon());
            filial.setRating(filialDTO.getRating());
            filial.setRating_decimal(filialDTO.getRating_decimal());

            filial.setIs_blocked(filialDTO.is_blocked());
            filial.setIs_allowed_to_show_reviews(filialDTO.is_allowed_to_show_reviews());
            filial.setIs_discussion_allowed(filialDTO.is_discussion_allowed());
            filial.setIs_about_company_allowed(filialDTO.is_about_company_allowed());
            filial.setPublishment(filialDTO.getPublishment());
            filial.setIs_deleted(filialDTO.is_deleted());
            filial.setBuilding_id(filialDTO.getBuilding_id());
            filial.setSelf_link(filialDTO.getSelf_link());
            if (filialDTO.getAboutCompany() != null) {
                filial.setAboutCompany(filialDTO.getAboutCompany().getText());
            }
            // Flattens additional_data the same way as transform does, so both conversion paths
            // fill the same entity fields.
            if (filialDTO.getAdditional_data() != null) {
                filial.setIs_subscribed(filialDTO.getAdditional_data().is_subscribed());
                filial.setMy_reviews_count(filialDTO.getAdditional_data().getMy_reviews_count());
                filial.setFollowings_reviews_count(filialDTO.getAdditional_data().getFollowings_reviews_count());
                filial.setDistance(filialDTO.getAdditional_data().getDistance());
                filial.setIs_favorite(filialDTO.getAdditional_data().is_favorite());
                filial.setIs_bac(filialDTO.getAdditional_data().is_bac());
                filial.setProspective_bac_by(filialDTO.getAdditional_data().getProspective_bac_by());
                filial.setAzimuth(filialDTO.getAdditional_data().getAzimuth());
            }
            // getAdditionalAttibutes already saves each group's AttributesFilial rows in its own
            // transaction. This block then saves the groups themselves in one more transaction, so
            // the attributes are written before their groups. An empty list skips both steps and
            // leaves the groups on the filial unset.
            if (filialDTO.getAdditional_attributes() != null) {
                if (filialDTO.getAdditional_attributes().size() > 0) {
                    filial.setAdditionalAttibutes(getAdditionalAttibutes(filialDTO.getAdditional_attributes(), filial.getFilial_id()));
                    // The list is copied into a final local because the lambda cannot capture
                    // filial: it is assigned twice, so it is not effectively final.
                    final List<AdditionalAttibutesFilial> additionalAttibutesFilials = filial.getAdditionalAttibutesFilial();
                    if (filial.getAdditionalAttibutesFilial().size() > 0) {
                        // FastStoreModelTransaction saves the whole list through the model adapter
                        // inside the one database transaction that executeTransaction opens.
                        FlowManager.getDatabase(SelleniaDatabase.class)
                                .executeTransaction(databaseWrapper -> FastStoreModelTransaction
                                        .saveBuilder(FlowManager.getModelAdapter(AdditionalAttibutesFilial.class))
                                        .addAll(additionalAttibutesFilials)  // add models to the transaction.
                                        .build()  // build FastStoreModelTransaction.
                                        .execute(databaseWrapper));
                    }
                    // Logs how many attribute groups were built, even when the save above was
                    // skipped.
                    Logger.d(FilialDataMapper.class.getSimpleName(), "filial additionalAttributesFilial " + filial.getAdditionalAttibutesFilial().size());
                }
            }
            // Contacts are not attached to the filial. They are written straight to the Contacts
            // table, keyed by the DTO id. getGroups() must not be null when contacts are present,
            // because its size is read without a check.
            if (filialDTO.getContacts() != null) {
                if (filialDTO.getContacts().getGroups().size() > 0) {
                    saveContacts(filialDTO.getContacts().getGroups(), filialDTO.getId());
                }
            }
            // Basic attributes are flattened into entity columns. payment_type is left out.
            if (filialDTO.getBasic_attributes() != null) {
                filial.setWifi(filialDTO.getBasic_attributes().isWifi());
                filial.setAvg_price(filialDTO.getBasic_attributes().getAvg_price());
                filial.setOffice(filialDTO.getBasic_attributes().getOffice());
                filial.setBusiness_lunch(filialDTO.getBasic_attributes().isBusiness_lunch());
                filial.setCollection_link(filialDTO.getBasic_attributes().getCollection_link());
            }
            if (filialDTO.getBusiness_account() != null) {
                filial.setBusinessAccount(BusinessAccountDataMapper.getInstance().transform(filialDTO.getBusiness_account()));
            }
            if (filialDTO.getPhotos() != null) {
                // The raw List cast lets the DTO photo list pass the generic parameter type of
                // transformToListDB. The list is passed as it is, without converting its elements
                // first.
                filial.setPhotos(PhotoDataMapper.getInstance().transformToListDB((List) filialDTO.getPhotos()));
            }
            if (filialDTO.getNearest_stations() != null) {
                if (filialDTO.getNearest_stations().size() > 0) {
                    // As on the model path, only the first nearest station is stored.
                    filial.setNearestStation(getNearestStation(filialDTO.getNearest_stations().get(0)));
                }
            }
            if (filialDTO.getWork_hours() != null) {
                // Uses the private DTO overload, which, unlike the model overload, expects a
                // non-null WorkHoursDTO, as the check above ensures.
                filial.setWorkHours(getWorkHoursDB(filialDTO.getWork_hours(), filialDTO.getId()));
            }
            // Only entries whose type equals "city" count, and only their name is stored. With
            // several such entries the last one wins; with none, adm_div stays unset.
            if (filialDTO.getAdm_div() != null) {
                for (AdmDivDTO admDivDTO :
                        filialDTO.getAdm_div()) {
                    if ("city".equals(admDivDTO.getType())) {
                        filial.setAdm_div(admDivDTO.getName());
                    }
                }
            }
        }
        return filial;
    }

    /**
     * Flattens every group into one list and saves it in a single transaction. Ids come from the
     * filial id and the group and contact indices, so saving the same filial again with the same
     * layout produces the same ids. Each group's contact list must not be null.
     */
    private void saveContacts(ArrayList<FilialDTO.GroupContactsDTO> groups, String filialID) {
        List<Contacts> contacts = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).getContacts().size(); j++) {
                FilialDTO.InnerContactDTO contactDTO = groups.get(i).getContacts().get(j);
                Contacts contact = new Contacts();
                contact.setFilial_id(filialID);
                // Example: filial "42", group 1, contact 0 gives "42_g_1_n_0".
                contact.setId(filialID + "_g_" + i + "_n_" + j);
                contact.setComment(contactDTO.getComment());
                contact.setRawdata(contactDTO.getRawdata());
                contact.setType(contactDTO.getType());
                contact.setLabel(contactDTO.getLabel());
                contact.setValue(contactDTO.getValue());
                // The group name is taken from each contact DTO, not from the group it sits in.
                contact.setGroupName(contactDTO.getGroupName());
                contacts.add(contact);
            }
        }
        // The transaction runs even when every group is empty, and then it saves nothing.
        FlowManager.getDatabase(SelleniaDatabase.class)
                .executeTransaction(databaseWrapper -> FastStoreModelTransaction
                        .saveBuilder(FlowManager.getModelAdapter(Contacts.class))
                        .addAll(contacts)  // add models to the transaction.
                        .build()  // build FastStoreModelTransaction.
                        .execute(databaseWrapper));
    }

    /**
     * Builds one AdditionalAttibutesFilial per group and returns them unsaved. Each group's
     * attributes, however, are saved right here, in a separate transaction per group. Null groups
     * are not skipped, unlike the model-side helper with the same name. Example with filial "42":
     * the group at index 0 gets id "42_atf0", and its attribute at index 1 gets "42_af0_1".
     */
    private List<AdditionalAttibutesFilial> getAdditionalAttibutes(ArrayList<FilialDTO.AdditionalAttributesDTO> additional_attributes, final String filialID) {
        List<AdditionalAttibutesFilial> additionalAttibutesFilials = new ArrayList<>();
        for (int i = 0; i < additional_attributes.size(); i++) {
            FilialDTO.AdditionalAttributesDTO additionalAttributesDTO = additional_attributes.get(i);
            AdditionalAttibutesFilial additionalAttibutesFilial = new AdditionalAttibutesFilial();
            additionalAttibutesFilial.setFilial_id(filialID);
            additionalAttibutesFilial.setId(filialID + "_atf" + i);
            additionalAttibutesFilial.setName(additionalAttributesDTO.getName());
            final List<AttributesFilial> attributesFilials = new ArrayList<>();
            for (int j = 0; j < additional_attributes.get(i).getAttributes().size(); j++) {
                FilialDTO.AttributesDTO attributesDTO = additional_attributes.get(i).getAttributes().get(j);
                AttributesFilial attributesFilial = new AttributesFilial();
                attributesFilial.setId(filialID + "_af" + i + "_" + j);
                // The link field holds the filial id with the group name appended, e.g. "42" and
                // "Services" give "42Services". A null name gives "42null" by Java string
                // concatenation.
                attributesFilial.setFilialId(filialID + additionalAttributesDTO.getName());
                attributesFilial.setName(attributesDTO.getName());
                attributesFilial.setTag(attributesDTO.getTag());
                attributesFilials.add(attributesFilial);
            }
            if (attributesFilials.size() > 0) {
                // Groups without attributes skip the database, so no empty transaction is opened
                // for them.
                FlowManager.getDatabase(SelleniaDatabase.class).executeTransaction(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        FastStoreModelTransaction
                                .saveBuilder(FlowManager.getModelAdapter(AttributesFilial.class))
                                .addAll(attributesFilials)  // add models to the transaction.
                                .build()  // build FastStoreModelTransaction.
                                .execute(databaseWrapper);

                    }
                });

            }
            // The same attribute objects are also attached to the group, so the returned groups
            // carry their children in memory.
            additionalAttibutesFilial.setAttributes(attributesFilials);
            additionalAttibutesFilials.add(additionalAttibutesFilial);
        }
        return additionalAttibutesFilials;
    }

    /**
     * The comment is passed through as it is, and the schedule rows come from the DTO overload of
     * getScheduleDB, keyed by filialID.
     */
    private WorkHours getWorkHoursDB(WorkHoursDTO workHoursDTO, String filialID) {
        WorkHours workHours = new WorkHours();
        workHours.setComment(workHoursDTO.getComment());
        workHours.setSchedule(getScheduleDB(workHoursDTO, filialID));
        workHours.setFilial_id(filialID);
        return workHours;
    }

    /**
     * Accepts a null model. The comment then becomes "", and getScheduleDB returns an empty list,
     * so a WorkHours row is still produced for the filial.
     */
    public WorkHours getWorkHoursDB(WorkHoursModel workHoursModel, String filialID) {
        WorkHours workHours = new WorkHours();
        workHours.setComment(workHoursModel != null ? workHoursModel.getComment() : "");
        workHours.setSchedule(getScheduleDB(workHoursModel, filialID));
        workHours.setFilial_id(filialID);
        return workHours;
    }

    /**
     * Mirrors the DTO overload for model input. A null model, or both lists null, gives an empty
     * list. Each work entry gives one Schedule row, and the dinner break of the same day is found
     * through getDinner, not by index.
     */
    private List<Schedule> getScheduleDB(WorkHoursModel workHoursModel, String filialID) {
        List<Schedule> schedules = new ArrayList<>();
        if (workHoursModel != null
                && (workHoursModel.getDinnerSchedule() != null || workHoursModel.getWorkSchedule() != null)) {
            for (int i = 0; i < workHoursModel.getWorkSchedule().size(); i++) {
                Schedule schedule = new Schedule();
                schedule.setFilial_id(filialID);
                if (workHoursModel.getWorkSchedule().size() > i) {
                    // A null work entry leaves day, time and day of week unset. The dinner lookup
                    // below then matches against the day value the new Schedule starts with.
                    if (workHoursModel.getWorkSchedule().get(i) != null) {
                        schedule.setDay(workHoursModel.getWorkSchedule().get(i).getDay());
                        // Work-hour ids append the index and a suffix to the filial id, e.g.
                        // filial "42" at index 3 gives "423_work".
                        schedule.setTime(getWorkHourDB(workHoursModel.getWorkSchedule().get(i).getTime(), filialID + i + "_work"));
                        schedule.setDayOfWeek(workHoursModel.getWorkSchedule().get(i).getDayOfWeek());
                    }
                }
                ScheduleDTO dinner = getDinner(workHoursModel.getDinnerSchedule(), schedule.getDay());
                if (dinner != null) {
                    schedule.setDinnerDay(dinner.getDay());
                    // The dinner time id differs from the work time id only in its suffix, e.g.
                    // "423_dinner", so both WorkHour rows can exist for one day.
                    schedule.setDinnerTime(getWorkHourDB(dinner.getTime(), filialID + i + "_dinner"));
                    schedule.setDinnerDayOfWeek(dinner.getDayOfWeek());
                }
                // Schedule ids are the filial id followed by the index, e.g. "420" for the first
                // row of filial "42".
                schedule.setId(filialID + String.valueOf(i));
                schedules.add(schedule);
            }
        }
        // Logs the number of rows built, including 0 for a null or empty model.
        Logger.d(FilialDataMapper.class.getSimpleName(), "schedules " + schedules.size());
        return schedules;
    }


    /**
     * Builds one Schedule per work-schedule entry, and the dinner entry of the same day is merged
     * into that row. A work entry with no dinner of its day keeps its dinner fields unset. If both
     * lists are null, the result is an empty list.
     */
    private List<Schedule> getScheduleDB(WorkHoursDTO workHoursDTO, String filialID) {
        List<Schedule> schedules = new ArrayList<>();
        if (workHoursDTO.getDinnerSchedule() == null && workHoursDTO.getWorkSchedule() == null) return schedules;
        for (int i = 0; i < workHoursDTO.getWorkSchedule().size(); i++) {
            Schedule schedule = new Schedule();
            schedule.setFilial_id(filialID);
            // The size is logged once per loop pass, not once per call.
            Logger.d(FilialDataMapper.class.getSimpleName(), "getWorkScheduleDTO size == " + workHoursDTO.getWorkSchedule().size());
            if (workHoursDTO.getWorkSchedule().size() > i) {
                // A null work entry leaves the row's day unset, and the dinner lookup then runs
                // with that default day.
                if (workHoursDTO.getWorkSchedule().get(i) != null) {
                    schedule.setDay(workHoursDTO.getWorkSchedule().get(i).getDay());
                    schedule.setTime(getWorkHourDB(workHoursDTO.getWorkSchedule().get(i).getTime(), filialID + i + "_work"));
                    schedule.setDayOfWeek(workHoursDTO.getWorkSchedule().get(i).getDayOfWeek());
                }
            }
            // Matching by day means a break is attached only when the dinner list has an entry
            // with the same day number as this work row.
            ScheduleDTO dinner = getDinner(workHoursDTO.getDinnerSchedule(), schedule.getDay());
            if (dinner != null) {
                schedule.setDinnerDay(dinner.getDay());
                schedule.setDinnerDayOfWeek(dinner.getDayOfWeek());
                // The dinner WorkHour id ends in "_dinner" to keep it apart from the work id for
                // the same index.
                schedule.setDinnerTime(getWorkHourDB(dinner.getTime(), filialID + i + "_dinner"));
            }
            schedule.setId(filialID + String.valueOf(i));
            schedules.add(schedule);
        }
        return schedules;
    }

    /**
     * The dinner schedule holds only the days that have a break, so a row's break is the entry of
     * the same day, not the one at the same index. Null when that day has none.
     */
    private ScheduleDTO getDinner(List<ScheduleDTO> dinnerSchedule, int day) {
        // With no dinner schedule, every row keeps its dinner fields empty.
        if (dinnerSchedule == null) {
            return null;
        }
        for (ScheduleDTO dinner : dinnerSchedule) {
            // The first entry with a matching day wins, and any later entry for the same day is
            // ignored.
            if (dinner.getDay() == day) {
                return dinner;
            }
        }
        return null;
    }

    /**
     * A null time logs an error and returns null, so the Schedule's time or dinner time stays null
     * instead of causing an exception.
     */
    private WorkHour getWorkHourDB(WorkHourModel time, String workHourId) {
        WorkHour workHour = null;
        if (time != null) {
            workHour = new WorkHour();
            workHour.setId(workHourId);
            workHour.setFrom(time.getFrom());
            workHour.setTo(time.getTo());
        } else Logger.e(FilialDataMapper.class.getSimpleName(), "getWorkHourDB() workHours is " + time);
        return workHour;
    }

    /**
     * Has no null guard: time must not be null, because getFrom is called on it directly.
     */
    private WorkHour getWorkHourDB(WorkHourDTO time, String workHourId) {
        WorkHour workHour = new WorkHour();
        workHour.setId(workHourId);
        workHour.setFrom(time.getFrom());
        workHour.setTo(time.getTo());
        return workHour;
    }

    /**
     * Logs the station, then copies it. route_types must not be null, because its size is read
     * directly. Only its first entry is stored.
     */
    private NearestStation getNearestStation(FilialDTO.NearestStationDTO nearestStationDTO) {
        Logger.d(FilialDataMapper.class.getSimpleName(), "nearestStation: " + nearestStationDTO);
        NearestStation nearestStation = new NearestStation();
        nearestStation.setId(nearestStationDTO.id);
        nearestStation.setName(nearestStationDTO.name);
        nearestStation.setDistance(nearestStationDTO.distance);
        if (nearestStationDTO.route_types.size() > 0) {
            nearestStation.setRouteType(nearestStationDTO.route_types.get(0));
        }
        nearestStation.setColor(nearestStationDTO.color);
        nearestStation.setCollectionLink(nearestStationDTO.collection_link);
        return nearestStation;
    }

    /**
     * Keeps every station in order. Route types are copied into a new ArrayList when present; a
     * null list leaves the model field at its default.
     */
    private ArrayList<FilialModel.NearestStationModel> getNearestStations(FilialModel filialModel, ArrayList<FilialDTO.NearestStationDTO> nearestStations) {

        ArrayList<FilialModel.NearestStationModel> nearestStationModels = new ArrayList<>();
        for (int i = 0; i < nearestStations.size(); i++) {
            FilialModel.NearestStationModel nearestStationModel = filialModel.getInstanceNearestStation();
            nearestStationModel.id = nearestStations.get(i).id;
            nearestStationModel.name = nearestStations.get(i).name;
            nearestStationModel.distance = nearestStations.get(i).distance;
            if (nearestStations.get(i).route_types != null) {
                nearestStationModel.route_types = new ArrayList<>(nearestStations.get(i).route_types);
            }
            nearestStationModel.color = nearestStations.get(i).color;
            nearestStationModel.collection_link = nearestStations.get(i).collection_link;
            nearestStationModels.add(nearestStationModel);
        }
        return nearestStationModels;
    }

    /**
     * Called only with a non-empty list. Each marker keeps its own filial and building ids, its
     * coordinates and its list of filial ids.
     */
    private ArrayList<FilialModel.MarkerModel> getMarkerModels(FilialModel filialModel, ArrayList<FilialDTO.MarkerDTO> markers) {
        ArrayList<FilialModel.MarkerModel> markerModels = new ArrayList<>();
        for (int i = 0; i < markers.size(); i++) {
            FilialModel.MarkerModel markerModel = filialModel.getInstanceMarker();
            markerModel.setFilial_id(markers.get(i).getFilial_id());
            markerModel.setBuilding_id(markers.get(i).getBuilding_id());
            markerModel.setLon(markers.get(i).getLon());
            markerModel.setLat(markers.get(i).getLat());
            markerModel.setFilialIDs(markers.get(i).getFilialIDs());
            markerModels.add(markerModel);
        }
        return markerModels;
    }

    /**
     * A null or empty input gives Collections.emptyList(), which cannot be modified. Otherwise
     * each DTO is converted and null results are dropped, e.g. [a, null, b] gives two models.
     */
    public Collection<FilialModel> transform(Collection<FilialDTO> filialDTOCollection) {
        Collection<FilialModel> filialModelCollection;
        if (filialDTOCollection != null && !filialDTOCollection.isEmpty()) {
            filialModelCollection = new ArrayList<>();
            for (FilialDTO filialDTO : filialDTOCollection) {
                FilialModel filialModel = transform(filialDTO);
                if (filialModel != null) {
                    filialModelCollection.add(filialModel);
                }
            }
        } else {
            filialModelCollection = Collections.emptyList();
        }
        return filialModelCollection;
    }

    /**
     * A new ReviewDataMapper is created on every call.
     */
    private ArrayList<ReviewModel> getReviewsModel(ArrayList<ReviewDTO> reviews) {
        ReviewDataMapper reviewDataMapper = new ReviewDataMapper();
        // The result of ReviewDataMapper.transform is copied into an ArrayList to match the return
        // type.
        return new ArrayList<>(reviewDataMapper.transform(reviews));
    }

    private ArrayList<MetarubricModel> getMetarubricModel(ArrayList<MetarubricDTO> metarubrics) {
        ArrayList<MetarubricModel> metarubricModels = new ArrayList<>();
        for (int i = 0; i < metarubrics.size(); i++) {
            MetarubricModel rubricModel = new MetarubricModel();

        }
        return null;
    }

    /**
     * Copies id, name, alias and parent alias for each rubric, in order. The list must not hold
     * null entries, because each entry's getters are called directly.
     */
    private ArrayList<RubricModel> getRubricsModel(ArrayList<FilialDTO.RubricDTO> rubrics) {
        ArrayList<RubricModel> rubricModels = new ArrayList<>();
        for (int i = 0; i < rubrics.size(); i++) {
            RubricModel rubricModel = new RubricModel();
            rubricModel.setId(rubrics.get(i).getId());
            rubricModel.setName(rubrics.get(i).getName());
            rubricModel.setAlias(rubrics.get(i).getAlias());
            rubricModel.setParent_alias(rubrics.get(i).getParent_alias());
            rubricModels.add(rubricModel);
        }
        return rubricModels;
    }


    /**
     * Each entry keeps type, value, caption and its register URL, in the input order.
     */
    private ArrayList<PlusoneModel> getPlusoneModel(ArrayList<FilialDTO.PlusoneDTO> plusoneDTOs) {
        ArrayList<PlusoneModel> plusoneModels = new ArrayList<>();
        for (int i = 0; i < plusoneDTOs.size(); i++) {
            PlusoneModel plusoneModel = new PlusoneModel();

            plusoneModel.setType(plusoneDTOs.get(i).getType());
            plusoneModel.setValue(plusoneDTOs.get(i).getValue());
            plusoneModel.setCaption(plusoneDTOs.get(i).getCaption());
            plusoneModel.setRegister_bc_url(plusoneDTOs.get(i).getRegister_bc_url());
            plusoneModels.add(plusoneModel);
        }
        return plusoneModels;
    }

    private WorkHoursModel getWorkHoursModel(WorkHoursDTO workHoursDTO) {
        // The comment is copied, and both schedule lists go to the model setters as they are.
        WorkHoursModel workHoursModel = new WorkHoursModel();
        workHoursModel.setComment(workHoursDTO.getComment());

        workHoursModel.setDinnerSchedule(workHoursDTO.getDinnerSchedule());
        workHoursModel.setWorkSchedule(workHoursDTO.getWorkSchedule());
        return workHoursModel;
    }


    /**
     * Rebuilds the group structure: each group keeps its name and its own list of contacts with
     * all six contact fields. getGroups() and each group's contact list must not be null, because
     * their sizes are read without checks.
     */
    private ContactsModel getContactsModel(FilialDTO.ContactsDTO contacts) {
        ContactsModel contactsModel = new ContactsModel();
        contactsModel.setId(contacts.getId());

        ArrayList<GroupContactsModel> groupList = new ArrayList<>();
        for (int i = 0; i < contacts.getGroups().size(); i++) {
            GroupContactsModel groupContactsModel = new GroupContactsModel();
            groupContactsModel.setName(contacts.getGroups().get(i).getName());
            ArrayList<InnerContactModel> inner_list = new ArrayList<>();
            ArrayList<FilialDTO.InnerContactDTO> innerContactDTOs = contacts.getGroups().get(i).getContacts();
            for (int j = 0; j < contacts.getGroups().get(i).getContacts().size(); j++) {
                InnerContactModel innerContactModel = new InnerContactModel();
                innerContactModel.setComment(innerContactDTOs.get(j).getComment());
                innerContactModel.setLabel(innerContactDTOs.get(j).getLabel());
                innerContactModel.setRawdata(innerContactDTOs.get(j).getRawdata());
                innerContactModel.setType(innerContactDTOs.get(j).getType());
                innerContactModel.setValue(innerContactDTOs.get(j).getValue());
                innerContactModel.setGroupName(innerContactDTOs.get(j).getGroupName());
                inner_list.add(innerContactModel);
            }
            groupContactsModel.setContacts(inner_list);
            groupList.add(groupContactsModel);
        }
        contactsModel.setGroups(groupList);
        return contactsModel;
    }

    /**
     * Copies name and value for each counter in the input order. An empty input gives an empty
     * list.
     */
    private ArrayList<AdditionalCounterModel> getAdditionalCounterModel(ArrayList<FilialDTO.AdditionalCounterDTO> additionalCounters) {
        ArrayList<AdditionalCounterModel> additionalCounterModels = new ArrayList<>();
        for (int i = 0; i < additionalCounters.size(); i++) {
            AdditionalCounterModel additionalCounterModel = new AdditionalCounterModel();
            additionalCounterModel.setName(additionalCounters.get(i).getName());
            additionalCounterModel.setValue(additionalCounters.get(i).getValue());
            additionalCounterModels.add(additionalCounterModel);

        }
        return additionalCounterModels;
    }
}
