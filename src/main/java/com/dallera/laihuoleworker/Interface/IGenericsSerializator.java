/*
 * Converts a response string into an instance of the given class.
 */
package com.dallera.laihuoleworker.Interface;

public interface IGenericsSerializator
{
    <T> T transform(String response, Class<T> classOfT);

}
