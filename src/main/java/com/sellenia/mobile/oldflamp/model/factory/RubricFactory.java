/*
 * Maps a JSON object to a Rubric with id, name, alias and parent alias text, each empty when
 * absent, through one eagerly created shared instance.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.Rubric;

import org.json.JSONObject;

public class RubricFactory extends ApiModelFactory<Rubric> {

    private static RubricFactory instance = new RubricFactory();

    public synchronized static RubricFactory getInstance() {
        return instance;
    }

    @Override
    public Rubric fromJson(JSONObject jsonObject) throws ApiException {
        Rubric rubric = new Rubric();

        // Exceptions here are rethrown as ApiException carrying the original message, matching the
        // error contract of the other factories.
        try{
            rubric.id = jsonObject.optString("id");
            rubric.name = jsonObject.optString("name");
            rubric.alias = jsonObject.optString("alias");
            rubric.parent_alias = jsonObject.optString("parent_alias");
        } catch (Exception e){
            throw new ApiException("Cannot build correct \"Rubric\" object: " + e.getMessage());
        }
        return rubric;
    }
}
