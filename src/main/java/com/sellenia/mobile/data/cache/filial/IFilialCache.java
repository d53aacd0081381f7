package com.sellenia.mobile.data.cache.filial;

/**
 * Disk cache of filials, bound in ApplicationModule.
 */
public interface IFilialCache {
}
