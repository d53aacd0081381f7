/*
 * Converts parsed Filial entities, and paged ResponseObject results holding them, into domain
 * FilialDTO objects and a ResponseDTO. transform(Filial) copies scalar fields directly and hands
 * each nested section to a private helper. Most nested DTOs come from factory methods on the
 * FilialDTO being filled. Schedule, business account, rating history and administrative division
 * DTOs are constructed directly. Cover, photo, user, review and common-info sections go to other
 * mappers, and filials_near recurses through transformCollection back into transform. The mapper
 * keeps no per-call state; its only field is the shared instance handed out by getInstance.
 */
package com.sellenia.mobile.data.entity.mapper.filial;

import com.sellenia.mobile.data.entity.mapper.CommonEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.CoverEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.photo.PhotoEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.user.UserEntityDataMapper;
import com.sellenia.mobile.domain.dto.AdmDivDTO;
import com.sellenia.mobile.domain.dto.BusinessAccountDTO;
import com.sellenia.mobile.domain.dto.FilialDTO;
import com.sellenia.mobile.domain.dto.RatingHistoryDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.ScheduleDTO;
import com.sellenia.mobile.domain.dto.WorkHourDTO;
import com.sellenia.mobile.domain.dto.WorkHoursDTO;
import com.sellenia.mobile.oldflamp.pojo.AboutCompany;
import com.sellenia.mobile.oldflamp.pojo.AdditionalAttributes;
import com.sellenia.mobile.oldflamp.pojo.AdditionalCounter;
import com.sellenia.mobile.oldflamp.pojo.AdmDiv;
import com.sellenia.mobile.oldflamp.pojo.BasicAttributes;
import com.sellenia.mobile.oldflamp.pojo.BusinessAccount;
import com.sellenia.mobile.oldflamp.pojo.Contacts;
import com.sellenia.mobile.oldflamp.pojo.Filial;
import com.sellenia.mobile.oldflamp.pojo.FilialAdditionalData;
import com.sellenia.mobile.oldflamp.pojo.GroupContacts;
import com.sellenia.mobile.oldflamp.pojo.Marker;
import com.sellenia.mobile.oldflamp.pojo.Plusone;
import com.sellenia.mobile.oldflamp.pojo.RatingHistory;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.sellenia.mobile.oldflamp.pojo.Rubric;
import com.sellenia.mobile.oldflamp.pojo.Schedule;
import com.sellenia.mobile.oldflamp.pojo.WorkHour;
import com.sellenia.mobile.oldflamp.pojo.WorkHours;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Map a {@link Filial} (in the data layer) to {@link FilialDTO} in the
 * domain layer.
 */
@Singleton
public class FilialEntityDataMapper {

    /**
     * Holds the instance returned by getInstance; it is created on the first call and is a
     * different object from any instance built through the injected constructor.
     */
    private static FilialEntityDataMapper filialEntityDataMapper;

    /**
     * Takes no dependencies, because every helper mapper is obtained inside the methods, so
     * injection needs only this empty constructor.
     */
    @Inject
    public FilialEntityDataMapper() {
    }

    public static FilialEntityDataMapper getInstance()
    {
        // Lazily creates the shared instance on the first call; every later call returns that same
        // object.
        if (filialEntityDataMapper == null)
            filialEntityDataMapper = new FilialEntityDataMapper();

        return filialEntityDataMapper;
    }


    /**
     * Transforms {@link Filial} into a {@link FilialDTO}.
     *
     * @param entity Object to be transformed.
     * @return {@link FilialDTO} if valid {@link Filial} otherwise null.
     */
    public FilialDTO transform(Filial entity) {
        // Stays null when entity is null, which is what transform returns then and what
        // transformCollection stores for a null element.
        FilialDTO filialDTO = null;
        // A new ReviewEntityDataMapper is created on each call, while the cover, photo and user
        // mappers are taken from their getInstance methods.
        ReviewEntityDataMapper reviewEntityDataMapper = new ReviewEntityDataMapper();
        if (entity != null) {
            filialDTO = new FilialDTO();
            // An id of "-1" marks a markers-only entry
            if (entity.id.equals("-1")) {
                // entity.id must be non-null to reach this branch, since equals is called on it.
                // Only markers are copied here: an entity with id "-1", a name and two markers
                // yields a DTO holding two MarkerDTOs and nothing else.
                if (entity.markers != null)
                    filialDTO.setMarkers(getMarkerDTO(entity.markers, filialDTO));
                // Returning early skips every other field, so a markers-only DTO has no id, name
                // or counts set, and with null markers it is simply empty.
                return filialDTO;
            }
            // Scalar fields are copied one to one. Nested sections below go through helpers,
            // mostly behind a null check, so an absent section leaves the DTO field unset.
            filialDTO.setId(entity.id);
            filialDTO.setName(entity.name);
            filialDTO.setName_primary(entity.name_primary);
            filialDTO.setName_extension(entity.name_extension);
            filialDTO.setName_addition(entity.name_addition);
            filialDTO.setName_description(entity.name_description);
            filialDTO.setName_legal_name(entity.name_legal_name);
            filialDTO.setCity(entity.city);
            filialDTO.setAddress(entity.address);
            filialDTO.setBuilding_name(entity.building_name);
            filialDTO.setProject_id(entity.project_id);
            filialDTO.setFirm_id(entity.firm_id);
            filialDTO.setHas_official_answers(entity.has_official_answers);
            filialDTO.setFilials_count(entity.filials_count);
            filialDTO.setReviews_count(entity.reviews_count);
            filialDTO.setNotices_count(entity.notices_count);
            filialDTO.setRecommendations_count(entity.recommendations_count);
            filialDTO.setWaiters_count(entity.waiters_count);
            filialDTO.setPhotos_count(entity.photos_count);
            filialDTO.setOwner_photos_count(entity.owner_photos_count);
            filialDTO.setPublic_discussions_count(entity.public_discussions_count);
            filialDTO.setPrivate_discussions_count(entity.private_discussions_count);
            filialDTO.setOfficial_answers_reviews_count(entity.official_answers_reviews_count);
            // additional_counters has no null guard, and neither do plusone, additional_data and
            // basic_attributes below. The entity must carry all four, because each helper reads
            // the object or calls size() on it directly.
            filialDTO.setAdditional_counters(getAdditionalCountersDTO(entity.additional_counters, filialDTO));
            filialDTO.setBuilding_id(entity.building_id);
            if (entity.cover != null)
                filialDTO.setCover(CoverEntityDataMapper.getInstance().transform(entity.cover));
            filialDTO.setLat(entity.lat);
            filialDTO.setLon(entity.lon);
            filialDTO.setRating(entity.rating);
            filialDTO.setRating_decimal(entity.rating_decimal);
            if (entity.contacts != null)
                filialDTO.setContacts(getContactsDTO(entity.contacts, filialDTO));
            if (entity.work_hours != null)
                filialDTO.setWork_hours(getWorkHoursDTO(entity.work_hours));
            filialDTO.setPlusone(getPlusoneDTO(entity.plusone, filialDTO));
            if (entity.business_account != null)
                filialDTO.setBusiness_account(getBusinessAccount(entity.business_account));
            if (entity.rubrics != null) {
                filialDTO.setRubrics(getRubrics(entity.rubrics, filialDTO));
            }
            if (entity.reviews != null)
                filialDTO.setReviews(reviewEntityDataMapper.transformCollection(entity.reviews));
            if (entity.photos != null)
                filialDTO.setPhotos((ArrayList) PhotoEntityDataMapper.getInstance().transformCollection(entity.photos));
            if (entity.adm_div!=null){
               // Administrative divisions are mapped inline: each AdmDiv gives one AdmDivDTO with
               // the same id, name and type, in the original order.
               ArrayList<AdmDivDTO> listAdmDivDTO = new ArrayList<>();
                for (AdmDiv admdiv:entity.adm_div) {
                    AdmDivDTO admDivDTO = new AdmDivDTO();
                    admDivDTO.setId(admdiv.getId());
                    admDivDTO.setName(admdiv.getName());
                    admDivDTO.setType(admdiv.getType());
                    listAdmDivDTO.add(admDivDTO);
                }
                filialDTO.setAdm_div(listAdmDivDTO);
            }
            if (entity.recommend != null)
                filialDTO.setRecommend((ArrayList) UserEntityDataMapper.getInstance().transformCollection(entity.recommend));
            if (entity.filials_near != null)
                filialDTO.setFilials_near(transformCollection(entity.filials_near));
            if (entity.nearest_stations != null)
                filialDTO.setNearest_stations(getNearestStations(filialDTO, entity.nearest_stations));
            filialDTO.setUrl(entity.url);
            if (entity.additional_attributes != null)
                filialDTO.setAdditional_attributes(getAdditionalAttributes(entity.additional_attributes, filialDTO));
            if (entity.rating_history != null)
                filialDTO.setRating_history(getRatingHistory(entity.rating_history, filialDTO));
            // additional_data and basic_attributes are always mapped, so both must be non-null on
            // a regular (non "-1") entity.
            filialDTO.setAdditional_data(getAdditionalData(entity.additional_data, filialDTO));
            filialDTO.setBasic_attributes(getBasicAttributes(entity.basic_attributes, filialDTO));
            filialDTO.setIs_blocked(entity.is_blocked);
            filialDTO.setIs_allowed_to_show_reviews(entity.is_allowed_to_show_reviews);
            filialDTO.setIs_discussion_allowed(entity.is_discussion_allowed);
            if (entity.aboutCompany != null)
                filialDTO.setAboutCompany(getAboutCompanyDTO(entity.aboutCompany, filialDTO));
            filialDTO.setIs_about_company_allowed(entity.is_about_company_allowed);
            if (entity.publishment != null)
                filialDTO.setPublishment(entity.publishment);
            filialDTO.setLegal_information(entity.legal_information);
            filialDTO.setIs_deleted(entity.is_deleted);
            filialDTO.setSelf_link(entity.self_link);
            filialDTO.setBlock_expires(entity.block_expires);
            // Regular entries also carry their markers, mapped the same way as in the markers-only
            // branch.
            if (entity.markers != null)
                filialDTO.setMarkers(getMarkerDTO(entity.markers, filialDTO));

        }
        // Either null for a null entity or the filled DTO; the markers-only case has already
        // returned above.
        return filialDTO;
    }

    /**
     * Copies the comment, then maps the dinner and work schedule lists independently. Either list
     * being null leaves that DTO field unset rather than empty.
     */
    private WorkHoursDTO getWorkHoursDTO(WorkHours work_hours) {
        WorkHoursDTO workHoursDTO = new WorkHoursDTO();
        workHoursDTO.setComment(work_hours.comment);
        if (work_hours.dinnerSchedule != null)
            workHoursDTO.setDinnerSchedule(getScheduleDTO(work_hours.dinnerSchedule));
        if (work_hours.workSchedule != null)
        workHoursDTO.setWorkSchedule(getScheduleDTO(work_hours.workSchedule));
        return workHoursDTO;
    }

    /**
     * Builds one ScheduleDTO per Schedule in list order. Each Schedule's time must be non-null,
     * because getWorkHourDTO reads its from and to fields directly.
     */
    private List<ScheduleDTO> getScheduleDTO(List<Schedule> list) {
        List<ScheduleDTO> scheduleDTOList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ScheduleDTO scheduleDTO = new ScheduleDTO();
            scheduleDTO.setDay(list.get(i).getDay());
            scheduleDTO.setDayOfWeek(list.get(i).getDayOfWeek());
            scheduleDTO.setTime(getWorkHourDTO(list.get(i).getTime()));
            scheduleDTOList.add(scheduleDTO);
        }
        return scheduleDTOList;
    }

    /**
     * Copies only the from and to bounds of one time range.
     */
    private WorkHourDTO getWorkHourDTO(WorkHour entity) {
        WorkHourDTO workHourDTO = new WorkHourDTO();
        workHourDTO.setFrom(entity.from);
        workHourDTO.setTo(entity.to);
        return workHourDTO;
    }

    /**
     * Each station DTO comes from filialDTO.getInstanceNearestStation(). The scalar fields are
     * copied as they are.
     */
    private ArrayList<FilialDTO.NearestStationDTO> getNearestStations(FilialDTO filialDTO, ArrayList<Filial.NearestStation> nearest_stations) {
        ArrayList<FilialDTO.NearestStationDTO> list = new ArrayList<>();
        for (int i = 0; i < nearest_stations.size(); i++) {
            FilialDTO.NearestStationDTO nearestStationDTO = filialDTO.getInstanceNearestStation();
            nearestStationDTO.id = nearest_stations.get(i).id;
            nearestStationDTO.name = nearest_stations.get(i).name;
            nearestStationDTO.distance = nearest_stations.get(i).distance;
            if (nearest_stations.get(i).route_types != null) {
                // route_types is copied into a new ArrayList, so later changes to the entity's
                // list do not show in the DTO. A null list leaves the DTO field unset.
                nearestStationDTO.route_types = new ArrayList<>(nearest_stations.get(i).route_types);
            }
            nearestStationDTO.color = nearest_stations.get(i).color;
            nearestStationDTO.collection_link = nearest_stations.get(i).collection_link;
            list.add(nearestStationDTO);
        }
        return list;
    }

    /**
     * Copies the six business account fields one to one into a freshly constructed DTO.
     */
    private BusinessAccountDTO getBusinessAccount(BusinessAccount business_account) {
        BusinessAccountDTO businessAccountDTO = new BusinessAccountDTO();
        businessAccountDTO.setName(business_account.name);
        businessAccountDTO.setFirm_id(business_account.firm_id);
        businessAccountDTO.setImage(business_account.image);
        businessAccountDTO.setFilials_count(business_account.filials_count);
        businessAccountDTO.setIs_premium(business_account.is_premium);
        businessAccountDTO.setId(business_account.id);
        return businessAccountDTO;
    }

    /**
     * One RubricDTO per Rubric in order, carrying name, id, alias and parent_alias.
     */
    private ArrayList<FilialDTO.RubricDTO> getRubrics(ArrayList<Rubric> rubrics, FilialDTO filialDTO) {
        ArrayList<FilialDTO.RubricDTO> list = new ArrayList<>();
        for (int i = 0; i < rubrics.size(); i++) {
            FilialDTO.RubricDTO rubricDTO = filialDTO.getInstanceRubric();
            rubricDTO.setName(rubrics.get(i).name);
            rubricDTO.setId(rubrics.get(i).id);
            rubricDTO.setAlias(rubrics.get(i).alias);
            rubricDTO.setParent_alias(rubrics.get(i).parent_alias);
            list.add(rubricDTO);
        }
        return list;
    }

    /**
     * One MarkerDTO per Marker in order, with filial_id, filialIDs, coordinates and building_id.
     * The markers list must be non-null, which both callers check first.
     */
    private ArrayList<FilialDTO.MarkerDTO> getMarkerDTO(List<Marker> markers, FilialDTO filialDTO) {
        ArrayList<FilialDTO.MarkerDTO> list = new ArrayList<>();
        for (int i = 0; i < markers.size(); i++) {
            FilialDTO.MarkerDTO markerDTO = filialDTO.getInstanceMarker();
            markerDTO.setFilial_id(markers.get(i).filial_id);
            markerDTO.setFilialIDs(markers.get(i).filialIDs);
            markerDTO.setLat(markers.get(i).lat);
            markerDTO.setLon(markers.get(i).lon);
            markerDTO.setBuilding_id(markers.get(i).building_id);
            list.add(markerDTO);
        }
        return list;
    }

    /**
     * Only the text is carried over into the nested AboutCompanyDTO.
     */
    private FilialDTO.AboutCompanyDTO getAboutCompanyDTO(AboutCompany aboutCompany, FilialDTO filialDTO) {
        FilialDTO.AboutCompanyDTO aboutCompanyDTO = filialDTO.getInstanceAboutCompany();
        aboutCompanyDTO.setText(aboutCompany.text);
        return aboutCompanyDTO;
    }


    /**
     * Reads every field of basicAttributes without a check, so the argument must be non-null.
     */
    private FilialDTO.BasicAttributesDTO getBasicAttributes(BasicAttributes basicAttributes, FilialDTO filialDTO) {
        FilialDTO.BasicAttributesDTO basicAttributesDTO = filialDTO.getInstanceBasicAttributes();
        basicAttributesDTO.setAvg_price(basicAttributes.avg_price);
        basicAttributesDTO.setBusiness_lunch(basicAttributes.business_lunch);
        basicAttributesDTO.setCollection_link(basicAttributes.collection_link);
        basicAttributesDTO.setOffice(basicAttributes.office);
        basicAttributesDTO.setPayment_type(basicAttributes.payment_type);
        basicAttributesDTO.setWifi(basicAttributes.wifi);
        return basicAttributesDTO;
    }

    /**
     * Copies the eight additional data fields; additionalData must be non-null for the same
     * reason.
     */
    private FilialDTO.FilialAdditionalDataDTO getAdditionalData(FilialAdditionalData additionalData, FilialDTO filialDTO) {
        FilialDTO.FilialAdditionalDataDTO filialAdditionalDataDTO = filialDTO.getInstanceFilialAdditionalData();
        filialAdditionalDataDTO.setAzimuth(additionalData.azimuth);
        filialAdditionalDataDTO.setDistance(additionalData.distance);
        filialAdditionalDataDTO.setFollowings_reviews_count(additionalData.followings_reviews_count);
        filialAdditionalDataDTO.setIs_bac(additionalData.is_bac);
        filialAdditionalDataDTO.setIs_subscribed(additionalData.is_subscribed);
        filialAdditionalDataDTO.setMy_reviews_count(additionalData.my_reviews_count);
        filialAdditionalDataDTO.setProspective_bac_by(additionalData.prospective_bac_by);
        filialAdditionalDataDTO.setIs_favorite(additionalData.is_favorite);
        return filialAdditionalDataDTO;
    }

    /**
     * Maps two levels: each attribute group gives one AdditionalAttributesDTO, and its attributes
     * list gives AttributesDTOs of name and tag. Two groups with three and zero attributes yield
     * two DTOs holding lists of three and of none. Each group's attributes list must be non-null.
     */
    private ArrayList<FilialDTO.AdditionalAttributesDTO> getAdditionalAttributes(ArrayList<AdditionalAttributes> additionalAttributes, FilialDTO filialDTO) {
        ArrayList<FilialDTO.AdditionalAttributesDTO> listDTO = new ArrayList<>();
        for (int i = 0; i < additionalAttributes.size(); i++) {
            FilialDTO.AdditionalAttributesDTO additionalAttributesDTO = filialDTO.getInstanceAdditionalAttributes();
            additionalAttributesDTO.setName(additionalAttributes.get(i).name);
            additionalAttributesDTO.setCollection_link(additionalAttributes.get(i).collection_link);
            additionalAttributesDTO.setRubric_ids(additionalAttributes.get(i).rubric_ids);
            ArrayList<FilialDTO.AttributesDTO> listAttributes = new ArrayList<>();
            for (int j = 0; j < additionalAttributes.get(i).attributes.size(); j++) {
                FilialDTO.AttributesDTO attributesDTO = filialDTO.getInstanceAttributes();
                attributesDTO.setName(additionalAttributes.get(i).attributes.get(j).name);
                attributesDTO.setTag(additionalAttributes.get(i).attributes.get(j).tag);
                listAttributes.add(attributesDTO);
            }
            additionalAttributesDTO.setAttributes(listAttributes);
            listDTO.add(additionalAttributesDTO);
        }
        return listDTO;
    }

    /**
     * Copies each rating and date pair into a new RatingHistoryDTO, keeping the input order.
     */
    private ArrayList<RatingHistoryDTO> getRatingHistory(ArrayList<RatingHistory> ratingHistoryDTOs, FilialDTO filialDTO) {
        ArrayList<RatingHistoryDTO> listDTO = new ArrayList<>();
        for (int i = 0; i < ratingHistoryDTOs.size(); i++) {
            RatingHistoryDTO additionalAttributesDTO = new RatingHistoryDTO();
            additionalAttributesDTO.setRating(ratingHistoryDTOs.get(i).getRating());
            additionalAttributesDTO.setDate(ratingHistoryDTOs.get(i).getDate());
            listDTO.add(additionalAttributesDTO);
        }
        return listDTO;
    }

    /**
     * Transform a Collection of {@link Filial} to a Collection of {@link FilialDTO}.
     *
     * @param filialEntityCollection Objects to be transformed.
     */
    public ArrayList<FilialDTO> transformCollection(ArrayList<Filial> filialEntityCollection) {
        // The output has the same size and order as the input, and a null element becomes a null
        // entry because transform returns null for it. The collection itself must be non-null.
        ArrayList<FilialDTO> listDTO = new ArrayList<>();
        for (int i = 0; i < filialEntityCollection.size(); i++) {
            listDTO.add(transform(filialEntityCollection.get(i)));
        }
        return listDTO;
    }

    /**
     * One PlusoneDTO per Plusone in order, with type, caption, register_bc_url and value.
     */
    private ArrayList<FilialDTO.PlusoneDTO> getPlusoneDTO(ArrayList<Plusone> plusone, FilialDTO filialDTO) {
        ArrayList<FilialDTO.PlusoneDTO> list = new ArrayList<>();
        for (int i = 0; i < plusone.size(); i++) {
            FilialDTO.PlusoneDTO plusoneDTO = filialDTO.getInstancePlusone();
            plusoneDTO.setType(plusone.get(i).type);
            plusoneDTO.setCaption(plusone.get(i).caption);
            plusoneDTO.setRegister_bc_url(plusone.get(i).register_bc_url);
            plusoneDTO.setValue(plusone.get(i).value);
            list.add(plusoneDTO);
        }
        return list;
    }

    /**
     * One AdditionalCounterDTO per counter in order, holding its name and value.
     */
    private ArrayList<FilialDTO.AdditionalCounterDTO> getAdditionalCountersDTO(ArrayList<AdditionalCounter> additional_counters, FilialDTO filialDTO) {
        ArrayList<FilialDTO.AdditionalCounterDTO> list = new ArrayList<>();
        for (int i = 0; i < additional_counters.size(); i++) {
            FilialDTO.AdditionalCounterDTO additionalCounterDTO = filialDTO.getInstanceAdditionalCounter();
            additionalCounterDTO.setName(additional_counters.get(i).name);
            additionalCounterDTO.setValue(additional_counters.get(i).value);
            list.add(additionalCounterDTO);
        }
        return list;
    }

    /**
     * Rebuilds the contact groups and the contacts inside each one. Both contacts.groups and every
     * group's contacts list must be non-null, as their size() is read directly.
     */
    private FilialDTO.ContactsDTO getContactsDTO(Contacts contacts, FilialDTO filialDTO) {
        FilialDTO.ContactsDTO contactsDTO = filialDTO.getInstanceContactsDTO();
        ArrayList<FilialDTO.GroupContactsDTO> groupList = new ArrayList<>();
        for (int i = 0; i < contacts.groups.size(); i++) {
            ArrayList<FilialDTO.InnerContactDTO> inner = new ArrayList<>();
            FilialDTO.GroupContactsDTO groupContactsDTO = filialDTO.getInstanceGroupContacts();
            GroupContacts groupContacts = contacts.groups.get(i);
            groupContactsDTO.setName(groupContacts.name);
            for (int j = 0; j < groupContacts.contacts.size(); j++) {
                FilialDTO.InnerContactDTO innerContactDTO = filialDTO.getInstanceInnerContacts();
                innerContactDTO.setComment(groupContacts.contacts.get(j).comment);
                innerContactDTO.setLabel(groupContacts.contacts.get(j).label);
                innerContactDTO.setRawdata(groupContacts.contacts.get(j).rawdata);
                innerContactDTO.setType(groupContacts.contacts.get(j).type);
                innerContactDTO.setValue(groupContacts.contacts.get(j).value);
                // Each inner contact also records its group's name. A group "Phones" with two
                // contacts gives one GroupContactsDTO whose two InnerContactDTOs both hold
                // groupName "Phones".
                innerContactDTO.setGroupName(groupContacts.name);
                inner.add(innerContactDTO);
            }
            groupContactsDTO.setContacts(inner);
            groupList.add(groupContactsDTO);
        }
        contactsDTO.setGroups(groupList);
        return contactsDTO;
    }


    /**
     * Maps one page of results: the next link and common info are always copied, and the items are
     * mapped only when the list holds Filial objects.
     */
    public ResponseDTO transform(ResponseObject parsed) {
        ResponseDTO responseDTO = new ResponseDTO();
        List<FilialDTO> list = new ArrayList<>();
        responseDTO.setNextLink(parsed.getLink());
        responseDTO.setCommonDTO(CommonEntityDataMapper.getInstance().transform(parsed.getCommonInfo()));
        // Only the first element's type is checked. For a list of three Filials all three are
        // mapped; for a null or empty list, or one starting with another type, none are.
        if (parsed.getList() != null && parsed.getList().size() > 0 && parsed.getList().get(0) instanceof Filial) {
            for (int i = 0; i < parsed.getList().size(); i++) {
                // Every element is cast to Filial, so once the first element is a Filial the rest
                // must be too, or the cast throws ClassCastException.
                list.add(this.transform((Filial) parsed.getList().get(i)));
            }
        }
        // The list is always set, and it is empty whenever the check above failed.
        responseDTO.setList(list);
        return responseDTO;
    }


}
