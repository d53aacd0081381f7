package com.sellenia.mobile.data.entity.mapper.filial;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.oldflamp.network.ParseController;
import com.sellenia.mobile.oldflamp.pojo.Filial;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

/**
 * Class used to transform from Strings representing json to valid objects.
 */
public class FilialEntityJsonMapper extends BaseMapper {

    public static final String TAG = FilialEntityJsonMapper.class.getSimpleName();

    private final Gson gson;

    @Inject
    public FilialEntityJsonMapper() {
        // Each mapper owns its own Gson, used only for single-filial parsing.
        this.gson = new Gson();
    }

    /**
     * Transform from valid json string to {@link Filial}.
     *
     * @param filialJsonResponse A json representing a filial.
     * @return {@link Filial}.
     * @throws JsonSyntaxException if the json is malformed.
     */
    public Filial transform(String filialJsonResponse) throws JsonSyntaxException {
        // The catch rethrows the same exception, so callers see the original JsonSyntaxException.
        // A null input makes Gson return null.
        try {
            // The anonymous TypeToken subclass captures Filial as the target type.
            final Type filialEntityType = new TypeToken<Filial>() {
            }.getType();
            Filial filialEntity = this.gson.fromJson(filialJsonResponse, filialEntityType);
            return filialEntity;
        } catch (JsonSyntaxException jsonException) {
            throw jsonException;
        }
    }

    /**
     * Transform from valid json string to ResponseObject.
     *
     * @param collectionFilialsJsonResponse A json representing a collection of filials.
     * @return ResponseObject.
     * @throws JsonSyntaxException if the json is malformed.
     */
    public ResponseObject transformEntityCollection(String collectionFilialsJsonResponse, int format, String link) throws JsonSyntaxException {
        // Collections are parsed by a new ParseController on each call, not by this Gson. format
        // and link are passed through, and the third argument is always null.
        ResponseObject parsed = new ParseController().parse(format,collectionFilialsJsonResponse,null,link);
        return parsed;
    }


}
