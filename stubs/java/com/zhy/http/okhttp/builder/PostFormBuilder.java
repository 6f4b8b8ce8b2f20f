// Stand-in for okhttputils' PostFormBuilder (com.zhy:okhttputils, not served by any registry here): a form, multipart once files are added.
package com.zhy.http.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Unlike okhttputils, which wraps the body to report upload progress through the callback, this
 * builder sends the bare form or multipart body and reports no progress.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private List<FileInput> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public Request buildRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.add(param.getKey(), param.getValue());
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FileInput input : files) {
                String type = URLConnection.guessContentTypeFromName(input.filename);
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                builder.addFormDataPart(input.key, input.filename, RequestBody.create(mediaType, input.file));
            }
            body = builder.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }

    private static class FileInput {
        final String key;
        final String filename;
        final File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
