/*
 * Provides a process-wide string key-value cache backed by a FileKeyValueStore in
 * PathConfig.cacheDir, opened once by getInstance.
 */
package com.elbeto.sdk.storage;

import com.elbeto.sdk.core.config.PathConfig;
import com.elbeto.sdk.core.util.FileKeyValueStore;

import java.io.File;

public class FileCache {
    private static FileCache instance = null;
    private static FileKeyValueStore store = null;
    public static synchronized FileCache getInstance() {
        if (instance == null) {
            String dir = PathConfig.cacheDir;
            try {
                // If opening fails, the static store stays null and is never retried. contains
                // then returns false, get returns null and put does nothing, as it also does for
                // instances built with the public constructor before getInstance runs.
                store = FileKeyValueStore.open(new File(dir));
            } catch (Exception e) {}
            instance = new FileCache();
        }
        return instance;
    }
    public FileCache() {}
    
    public boolean contains(String key) {
        if(store != null) {
            return store.contains(key);
        }
        return false;        
    }
    
    public void put(String key, String value) {
        if(store != null) {
            store.put(key, value);
        }
    }
    
    public String get(String key) {
        if(store != null) {
            return store.get(key);
        }
        return null;        
    }
}
