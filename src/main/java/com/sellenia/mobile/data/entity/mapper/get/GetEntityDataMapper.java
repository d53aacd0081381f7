/*
 * Builds a ResponseDTO from a parsed ResponseObject. It copies the next link, the common info
 * (converted by the shared CommonEntityDataMapper) and the raw response, then fills the DTO list
 * according to the request format. Only format 53 is mapped. For any other format, or for a null
 * or empty list, the DTO list stays empty.
 */
package com.sellenia.mobile.data.entity.mapper.get;

import com.sellenia.mobile.data.entity.mapper.CommonEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.SuggestEntityDataMapper;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.sellenia.mobile.oldflamp.pojo.SuggestContainer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GetEntityDataMapper {

    @Inject
    public GetEntityDataMapper() {
    }

    public ResponseDTO transform(ResponseObject responseObject){
        List<BaseDTO> listDTO = new ArrayList<>();
        ResponseDTO responseDTO = new ResponseDTO();
        responseDTO.setNextLink(responseObject.getLink());
        responseDTO.setCommonDTO(CommonEntityDataMapper.getInstance().transform(responseObject.getCommonInfo()));
        responseDTO.setRaw(responseObject.getResponse());
        // For format 53 only the first element is converted, and it is cast to SuggestContainer.
        // Any other element type under this format throws ClassCastException.
        if (responseObject.getList() != null && responseObject.getList().size()>0){
            switch (responseObject.getFormatRequest()){
                case 53:
                    listDTO.add(SuggestEntityDataMapper.getInstance().transform((SuggestContainer) responseObject.getList().get(0)));
                    break;
            }

        }
        // The list is set even when nothing was added, so this method never leaves the DTO's list
        // null.
        responseDTO.setList(listDTO);

        return responseDTO;
    }
}
