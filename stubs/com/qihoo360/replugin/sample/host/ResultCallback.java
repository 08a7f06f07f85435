// Stands in for the plug-in host's ResultCallback: what the host calls back once its step is done.
package com.qihoo360.replugin.sample.host;

public interface ResultCallback<T, R> {
    R onResult(T result);
}
