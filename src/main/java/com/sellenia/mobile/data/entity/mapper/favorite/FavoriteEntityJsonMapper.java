/*
 * Parses favorite JSON into entity objects. A single favorite is parsed with Gson, and a
 * collection response is parsed by ParseController, which receives the request format and the
 * next-page link. Each mapper builds its Gson instance once and reuses it.
 */
package com.sellenia.mobile.data.entity.mapper.favorite;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.oldflamp.network.ParseController;
import com.sellenia.mobile.oldflamp.pojo.Favorite;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class FavoriteEntityJsonMapper extends BaseMapper {

  public static final String TAG = FavoriteEntityJsonMapper.class.getSimpleName();

  private final Gson gson;

  @Inject
  public FavoriteEntityJsonMapper() {
    this.gson = new Gson();
  }


  /**
   * Transforms JSON response to Favorite instance.
   *
   * @param favoriteJsonResponse A JSON response to be transformed.
   * @return {@link Favorite}.
   * @throws com.google.gson.JsonSyntaxException if the JSON response has a bad syntax.
   */
  public Favorite transform(String favoriteJsonResponse) throws JsonSyntaxException {

    // The catch rethrows the same exception unchanged, so malformed JSON reaches the caller as a
    // JsonSyntaxException. Gson returns null rather than throwing for null or empty input.
    try {
      final Type favoriteEntityType = new TypeToken<Favorite>() {}.getType();
      final Favorite favoriteEntity = gson.fromJson(favoriteJsonResponse, favoriteEntityType);
      return favoriteEntity;
    } catch (JsonSyntaxException jsonException){
      throw jsonException;
    }

  }


  public ResponseObject transformEntityCollection(String favoritesJsonResponse, int formatRequest, String link) throws JsonSyntaxException{
    final ParseController parseController = new ParseController();
    // A fresh ParseController is made per call, and null is passed as the third argument. The
    // format and link pass straight through, and parse's result is returned as is.
    ResponseObject responseObject = parseController.parse(formatRequest, favoritesJsonResponse, null, link);
    return responseObject;

  }
}
