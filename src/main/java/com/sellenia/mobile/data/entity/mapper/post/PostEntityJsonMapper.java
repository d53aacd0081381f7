package com.sellenia.mobile.data.entity.mapper.post;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.oldflamp.network.ParseController;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.google.gson.JsonSyntaxException;

import javax.inject.Inject;

/**
 * Класс для маппинга json ответа сервера в {@link ResponseObject}
 */
public class PostEntityJsonMapper extends BaseMapper {

    public static final String TAG = PostEntityJsonMapper.class.getSimpleName ();

    @Inject
    public PostEntityJsonMapper () {

    }

    /**
     * Трансформация отклика сервера в объекты {@link ResponseObject}
     * @param format_request
     * @param response
     * @param requestUrl
     * @return
     * @throws JsonSyntaxException
     */
    public ResponseObject transformPostEntityCollection (int format_request, String response, String requestUrl) throws JsonSyntaxException {
        // The parse is driven by format_request, and the third argument is always null here. The
        // result is returned exactly as the controller produced it.
        ParseController controller = new ParseController ();
        ResponseObject responseObject = controller.parse (format_request, response, null, requestUrl);
        return responseObject;
    }
}
