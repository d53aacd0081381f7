/*
 * Takes one filial answer through each stage the app uses. FilialEntityJsonMapper parses the JSON
 * under FORMAT_REQUEST.FILIAL and FilialEntityDataMapper turns it into a ResponseDTO of FilialDTO.
 * FilialDataMapper then gives both the FilialModel and the database row, and ORMHelper stores that
 * row and reads it back by id. The main test asserts each nested block at each stage: grouped
 * contacts, the week split into work and break spans, attributes, rating history and counters. A
 * second test sends an error answer and checks that its status fields survive with an empty list.
 */
package com.sellenia.mobile.data.entity.mapper.filial;

import com.sellenia.mobile.data.cache.db.Filial;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.cache.db.Schedule;
import com.sellenia.mobile.data.cache.db.WorkHour;
import com.sellenia.mobile.data.cache.db.WorkHours;
import com.sellenia.mobile.domain.dto.FilialDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.ScheduleDTO;
import com.sellenia.mobile.mapper.FilialDataMapper;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.oldflamp.enums.FORMAT_REQUEST;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The filial screen: a filial answer as the server sends it, through ParseController and the
 * filial data mapper, then as FilialPresenter takes it: the UI model for the header and the blocks
 * under it, the stored row for the information and contacts screens.
 */
@RunWith(RobolectricTestRunner.class)
public class FilialEntityDataMapperTest {

    /**
     * In this sample lat is a string while lon is a number, a contact has an empty label, plusone
     * is an empty list, and work_hours lists Sat before Mon, with Monday split into two spans.
     */
    private static final String FILIAL = "{\"code\":200,\"status\":\"success\",\"filial\":{"
            + "\"id\":\"12\",\"name\":\"Ромашка, кафе\",\"name_primary\":\"Ромашка\",\"city\":\"Москва\","
            + "\"address\":\"Тверская, 1\",\"project_id\":1,\"lat\":\"55.75\",\"lon\":37.61,"
            + "\"rating\":4.5,\"rating_decimal\":4.47,\"reviews_count\":3,"
            + "\"additional_data\":{\"is_favorite\":true,\"distance\":120},"
            + "\"basic_attributes\":{\"payment_type\":[\"cash\"],\"wifi\":true,\"avg_price\":500},"
            + "\"additional_counters\":[{\"name\":\"reviews_with_photo\",\"value\":2}],\"plusone\":[],"
            + "\"contacts\":{\"groups\":["
            + "{\"name\":\"Телефоны\",\"contacts\":[{\"type\":\"phone\",\"label\":\"\",\"comment\":\"бар\","
            + "\"value\":\"+7 495 000-00-00\",\"rawdata\":\"74950000000\"}]},"
            + "{\"name\":\"Сайт\",\"contacts\":[{\"type\":\"website\",\"value\":\"example.org\","
            + "\"rawdata\":\"http://example.org\"}]}]},"
            + "\"work_hours\":{\"comment\":\"без выходных\",\"Sat\":[[\"10:00\",\"16:00\"]],"
            + "\"Mon\":[[\"09:00\",\"13:00\"],[\"14:00\",\"18:00\"]]},"
            + "\"additional_attributes\":[{\"name\":\"Кухня\",\"attributes\":[{\"tag\":\"italian\","
            + "\"name\":\"Итальянская\"}],\"rubric_ids\":[\"5\"],\"collection_link\":\"\"}],"
            + "\"rating_history\":[{\"date\":\"2017-01-01\",\"rating\":4.2},{\"date\":\"2017-02-01\",\"rating\":4.5}],"
            + "\"about_company\":{\"text\":\"О нас\"},"
            + "\"adm_div\":[{\"id\":\"3\",\"name\":\"Тверской\",\"type\":\"district\"}]}}";

    /**
     * Parses under FORMAT_REQUEST.FILIAL with the request URL, which the response keeps in its
     * CommonDTO; both mappers are new on each call.
     */
    private static ResponseDTO parse(String json) {
        return new FilialEntityDataMapper().transform(
                new FilialEntityJsonMapper().transformResponse(FORMAT_REQUEST.FILIAL, json, "http://h/api/2.0/filials/12"));
    }

    @Test
    public void filialCarriesContactsScheduleAttributesAndRatingHistory() {
        ResponseDTO response = parse(FILIAL);
        assertEquals("success", response.getCommonDTO().getStatus());
        assertEquals("http://h/api/2.0/filials/12", response.getCommonDTO().getRequestUrl());
        FilialDTO filial = (FilialDTO) response.getList().get(0);
        assertEquals("Ромашка", filial.getName_primary());
        // lat arrives as the string "55.75" and is still read as a double.
        assertEquals(55.75, filial.getLat(), 0);
        assertEquals("reviews_with_photo", filial.getAdditional_counters().get(0).getName());
        assertEquals(2, filial.getAdditional_counters().get(0).getValue());

        FilialDTO.GroupContactsDTO phones = filial.getContacts().getGroups().get(0);
        assertEquals("Телефоны", phones.getName());
        // Each contact also carries the name of the group it came from, checked a few lines below.
        FilialDTO.InnerContactDTO phone = phones.getContacts().get(0);
        assertEquals("phone", phone.getType());
        assertEquals("74950000000", phone.getRawdata());
        assertEquals("бар", phone.getComment());
        assertEquals("Телефоны", phone.getGroupName());
        // The website's rawdata holds the full URL, while its value holds the shown text.
        assertEquals("http://example.org", filial.getContacts().getGroups().get(1).getContacts().get(0).getRawdata());

        // Two spans on Monday give work 09:00-18:00 and a break 13:00-14:00; one span on Saturday
        // gives no break, and days the server leaves out have no entry.
        assertEquals("без выходных", filial.getWork_hours().getComment());
        List<ScheduleDTO> work = filial.getWork_hours().getWorkSchedule();
        // Only the two days the server sends get an entry, Mon and Sat; the other days have none.
        assertEquals(2, work.size());
        // getDay gives Calendar constants, while getDayOfWeek keeps the server's three-letter key.
        ScheduleDTO monday = day(work, Calendar.MONDAY);
        assertEquals("Mon", monday.getDayOfWeek());
        assertEquals("09:00", monday.getTime().getFrom());
        assertEquals("18:00", monday.getTime().getTo());
        assertEquals("16:00", day(work, Calendar.SATURDAY).getTime().getTo());
        // Only Monday has two spans, so the break list has exactly one entry.
        List<ScheduleDTO> dinner = filial.getWork_hours().getDinnerSchedule();
        assertEquals(1, dinner.size());
        assertEquals(Calendar.MONDAY, dinner.get(0).getDay());
        assertEquals("13:00", dinner.get(0).getTime().getFrom());
        assertEquals("14:00", dinner.get(0).getTime().getTo());

        FilialDTO.AdditionalAttributesDTO kitchen = filial.getAdditional_attributes().get(0);
        assertEquals("Кухня", kitchen.getName());
        assertEquals("italian", kitchen.getAttributes().get(0).getTag());
        assertEquals("Итальянская", kitchen.getAttributes().get(0).getName());

        assertEquals(2, filial.getRating_history().size());
        assertEquals("2017-02-01", filial.getRating_history().get(1).getDate());
        assertEquals(4.5, filial.getRating_history().get(1).getRating(), 0);

        assertEquals("О нас", filial.getAboutCompany().getText());
        assertEquals("Тверской", filial.getAdm_div().get(0).getName());
        assertEquals("district", filial.getAdm_div().get(0).getType());
        assertTrue(filial.getAdditional_data().is_favorite());

        // FilialDataMapper is a singleton; its transform takes the DTO collection and returns the
        // models as a list.
        FilialModel model = ((List<FilialModel>) FilialDataMapper.getInstance()
                .transform((Collection<FilialDTO>) response.getList())).get(0);
        assertEquals("Ромашка", model.getName_primary());
        assertEquals(4.47, model.getRating_decimal(), 0);
        assertTrue(model.is_favorite());
        // The model keeps the phone contact, so hasPhone is true.
        assertTrue(Util.hasPhone(model));
        // payment_type, wifi and avg_price come from basic_attributes but sit directly on the
        // model.
        assertEquals("cash", model.getPayment_type().get(0));
        assertTrue(model.isWifi());
        assertEquals(500, model.getAvg_price());
        assertEquals("reviews_with_photo", model.getAdditional_counters().get(0).getName());
        assertEquals(2, model.getAdditional_counters().get(0).getValue());

        // Writes the database form of the DTO and reads it back by its string id, so the checks
        // run on the stored row, not on the object handed in.
        ORMHelper.writeFilial(FilialDataMapper.getInstance().transformToDB(filial));
        Filial stored = ORMHelper.getFilialById("12");
        assertEquals("О нас", stored.getAboutCompany());
        // Stored contacts form one flat list: the phone from the first group at index 0 and the
        // website from the second group at index 1.
        assertEquals("+7 495 000-00-00", stored.getContacts().get(0).getValue());
        assertEquals("бар", stored.getContacts().get(0).getComment());
        assertEquals("website", stored.getContacts().get(1).getType());
        assertEquals("http://example.org", stored.getContacts().get(1).getRawdata());
        assertEquals("Кухня", stored.getAdditionalAttibutesFilial().get(0).getName());
        assertEquals("Итальянская", stored.getAdditionalAttibutesFilial().get(0).getAttributes().get(0).getName());
        assertEquals("без выходных", stored.getWorkHours().getComment());
        // Each day's row carries that day's break (the schedule screen and the header status read
        // them per row), whatever order the server sends the days in.
        for (WorkHours hours : new WorkHours[]{stored.getWorkHours(),
                FilialDataMapper.getInstance().getWorkHoursDB(model.getWork_hours(), model.getId())}) {
            // Both the stored WorkHours and the one getWorkHoursDB builds from the model go
            // through these same checks.
            Schedule mondayRow = row(hours, Calendar.MONDAY);
            assertEquals("09:00", mondayRow.getTime().getFrom());
            assertEquals("18:00", mondayRow.getTime().getTo());
            WorkHour mondayBreak = mondayRow.getDinnerTime();
            assertEquals("13:00", mondayBreak.getFrom());
            assertEquals("14:00", mondayBreak.getTo());
            assertEquals("16:00", row(hours, Calendar.SATURDAY).getTime().getTo());
            // Saturday had one span, so its row has a null break rather than an empty one.
            assertNull(row(hours, Calendar.SATURDAY).getDinnerTime());
        }
    }

    @Test
    public void errorAnswerKeepsItsStatusAndGivesNoFilial() {
        // A 404 answer has no filial block; its code, status, error_code and message land in
        // CommonDTO.
        ResponseDTO response = parse("{\"code\":404,\"status\":\"error\",\"error_code\":\"ERROR_NOT_FOUND\","
                + "\"message\":\"Нет такой\"}");
        assertEquals("error", response.getCommonDTO().getStatus());
        assertEquals(404, response.getCommonDTO().getCode());
        assertEquals("ERROR_NOT_FOUND", response.getCommonDTO().getError_code());
        assertEquals("Нет такой", response.getCommonDTO().getMessage());
        // The list is empty, not null, so callers can read its size without a null check.
        assertTrue(response.getList().isEmpty());
    }

    /**
     * Linear search of a stored WorkHours for the row of one Calendar day; fail throws, so the
     * null return is never reached.
     */
    private static Schedule row(WorkHours hours, int day) {
        for (Schedule item : hours.getSchedule()) {
            if (item.getDay() == day) {
                return item;
            }
        }
        fail("no row for day " + day);
        return null;
    }

    /**
     * The same search over the DTO schedule list.
     */
    private static ScheduleDTO day(List<ScheduleDTO> schedule, int day) {
        for (ScheduleDTO item : schedule) {
            if (item.getDay() == day) {
                return item;
            }
        }
        fail("no entry for day " + day);
        return null;
    }
}
