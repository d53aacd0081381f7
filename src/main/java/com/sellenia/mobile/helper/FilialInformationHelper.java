/*
 * Builds one display string from a filial's additional attributes by appending each attribute name
 * followed by " • ". Groups whose name contains any of three excluded labels are skipped. Null or
 * empty input gives an empty string, and any non-empty result ends with the separator.
 */
package com.sellenia.mobile.helper;

import android.support.annotation.NonNull;

import com.sellenia.mobile.model.FilialModel;

import java.util.List;

public class FilialInformationHelper {
    @NonNull
    public static String makeAdditionalInfo(List<FilialModel.AdditionalAttributesModel> attributesList) {
        String info = "";
        if (attributesList != null && attributesList.size() != 0) {
            StringBuilder builder = new StringBuilder(info);
            for (FilialModel.AdditionalAttributesModel attModel : attributesList) {
                if (!attModel.getName().contains("Способы оплаты") && !attModel.getName().contains("wifi_wifi") && !attModel.getName().contains("Доставка готовых блюд")) {
                    for (int c = 0; c < attModel.getAttributes().size(); c++) {
                        String strAttribute = attModel.getAttributes().get(c).name + " • ";
                        builder.append(strAttribute);
                    }
                }
            }
            info = builder.toString();
        }
        return info;
    }
}
