/*
 * Wraps a ResponseObject's raw response text in a new ResponseDTO, leaving its other fields unset.
 * Callers can use a lazily created shared instance from getInstance() or have one injected.
 */
package com.sellenia.mobile.data.entity.mapper.get_common;

import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GetCommonEntityDataMapper {

    private static GetCommonEntityDataMapper getCommonEntityDataMapper;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards. It is
     * a different object from any instance the injector builds through the constructor.
     */
    public static GetCommonEntityDataMapper getInstance(){
        if (getCommonEntityDataMapper == null){
            getCommonEntityDataMapper = new GetCommonEntityDataMapper();
        }
        return  getCommonEntityDataMapper;
    }

    @Inject
    public GetCommonEntityDataMapper() {
    }

    public ResponseDTO transform(ResponseObject responseObject){

        ResponseDTO responseDTO = new ResponseDTO();
        responseDTO.setRaw(responseObject.getResponse());
        return responseDTO;
    }
}
