/*
 * Parses one page file into an XMLNode tree and closes the file whatever the parse outcome.
 */
package com.syrivel.atouch.infrastructure.appdriver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

import android.content.Context;

import com.syrivel.android.core.utils.file.FileUtils;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * Reads a page file, pages/&lt;pageId&gt;.xml in the show's release folder.
 */
public class PageLoaderFacade {

    private final Context context;

    public PageLoaderFacade(Context context) {
        this.context = context;
    }

    public XMLNode loadPageXml(String pageId) throws IOException, XmlPullParserException {
        // The id is joined in as is; for example, home gives pages/home.xml under the release
        // root.
        File page = new File(FileUtils.getReleaseRootPath(context), "pages/" + pageId + ".xml");
        // A missing file throws FileNotFoundException here, before the try, so there is nothing to
        // close.
        InputStream in = new FileInputStream(page);
        try {
            return XMLNode.parse(in);
        } finally {
            in.close();
        }
    }
}
