/*
 * Turns project JSON into objects. A single project is read directly with Gson into a Project. A
 * project-list response goes to a ParseController with its request format and URL, which produces
 * a ResponseObject.
 */
package com.sellenia.mobile.data.entity.mapper.project;

import android.util.Log;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.oldflamp.network.ParseController;
import com.sellenia.mobile.oldflamp.pojo.Project;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

/**
 * {@link BaseMapper} для трансформации json форматированных данных в {@link Project}
 */
public class ProjectEntityJsonMapper extends BaseMapper {

    public static final String TAG = ProjectEntityJsonMapper.class.getSimpleName();

    /**
     * Each mapper creates one Gson instance in its constructor and reuses it for every transform
     * call.
     */
    private final Gson gson;

    @Inject
    public ProjectEntityJsonMapper() {
        this.gson = new Gson();
    }

    /**
     * Трансформация json в объект {@link Project}
     * @param projectJsonResponse
     * @return
     * @throws JsonSyntaxException
     */
    public Project transform(String projectJsonResponse) throws JsonSyntaxException{
        final Project projectEntity;
        try {
            // The anonymous TypeToken subclass captures Project as the target type. Any
            // JsonSyntaxException from Gson is caught only to be rethrown unchanged to the caller.
            final Type projectEntityType = new TypeToken<Project>() {}.getType();
            projectEntity = this.gson.fromJson (projectJsonResponse, projectEntityType);

            return projectEntity;
        } catch (JsonSyntaxException jsonException) {
            throw jsonException;
        }
    }

    /**
     * Трансформация json ответа(список проэктов) в объекты {@link ResponseObject}
     * @param response
     * @param format_request
     * @param requestUrl
     * @return
     * @throws JsonSyntaxException
     */
    public ResponseObject transformEntityCollection (String response, int format_request, String requestUrl) throws JsonSyntaxException {
        // Each call makes a new ParseController. The parameters here come response first, then
        // format, which is the reverse of parse's own first two arguments.
        ParseController controller = new ParseController ();
        Log.d (TAG, "transformEntityCollection ");
        ResponseObject responseObject = controller.parse (format_request, response, null, requestUrl);
        Log.d (TAG, "transformEntityCollection after");
        return responseObject;
    }
}
