/*
 * Gives mappers one shared way to turn a raw response string into a ResponseObject, using a new
 * ParseController on each call.
 */
package com.sellenia.mobile.data.entity.mapper;

import com.sellenia.mobile.oldflamp.network.ParseController;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;

public abstract class BaseMapper {

    public ResponseObject transformResponse(int format_request, String response, String filePath) {
        ParseController parseController = new ParseController();
        // The format code and file path pass straight through, while the third argument is always
        // null.
        ResponseObject responseObject = parseController.parse(format_request, response, null, filePath);

        return responseObject;
    }
}
