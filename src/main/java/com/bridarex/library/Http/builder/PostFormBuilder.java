/*
 * Adds a file list to the inherited url and params. build picks the body: a url-encoded form when
 * no file was added, otherwise a multipart form with the params first and then one part per file.
 * A bad url or a missing file yields a RequestCall carrying the error. The problem therefore
 * reaches the callback's onError instead of being thrown by build.
 */
package com.bridarex.library.Http.builder;

import com.bridarex.library.Http.RequestCall;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST request. The params are sent as a url-encoded form; once a file has been added the body
 * is multipart/form-data holding the params and the files.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    /**
     * Kept in adding order; the same field name may be added more than once, giving repeated
     * parts.
     */
    private List<FileInput> files = new ArrayList<>();

    /**
     * @param name     form field name
     * @param filename file name sent to the server
     * @param file     the file whose bytes are sent
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        // Nothing is checked here; a null or missing file is only detected in build.
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return new RequestCall(new IllegalArgumentException("unexpected url: " + url), id);
        }
        RequestBody body;
        // Without files, the body is application/x-www-form-urlencoded and FormBody
        // percent-encodes the values.
        if (files.isEmpty()) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
            body = formBuilder.build();
        } else {
            // FORM gives the body the multipart/form-data type, so params arrive as plain fields
            // next to the uploads.
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (FileInput input : files) {
                // One directory or missing path fails the whole request, even if the other files
                // exist.
                if (input.file == null || !input.file.isFile()) {
                    return new RequestCall(new IllegalArgumentException("file not found: " + input.file), id);
                }
                // The type comes from the filename argument, not the file on disk. For example,
                // "a.jpg" gives image/jpeg, while a name the table does not know falls back to
                // application/octet-stream.
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(input.filename)), input.file);
                multipartBuilder.addFormDataPart(input.key, input.filename, fileBody);
            }
            body = multipartBuilder.build();
        }
        // httpUrl was already parsed above, so the url cannot fail here.
        Request request = new Request.Builder().url(httpUrl).post(body).build();
        return new RequestCall(request, id);
    }

    private static String guessMimeType(String path) {
        // Uses the JDK's table that maps file name extensions to content types.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = null;
        if (path != null) {
            try {
                contentType = fileNameMap.getContentTypeFor(path);
            } catch (Exception e) {
                // A failed lookup just falls through to the default below.
                contentType = null;
            }
        }
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }

    private static class FileInput {
        /**
         * Form field name of the part, as passed to addFile.
         */
        final String key;
        final String filename;
        final File file;

        FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
