package com.selrovel.core.data.remote.metadata;

import java.util.List;

/** Changed logins' metadata with the password health of their folders and of the user (batchUpdateMetadataAndSecurity). */
public class BatchUpdateMetadataAndSecurity {
    private MetadataRequest metaData;
    private List<Folder> folders;
    private UserData userData;

    public MetadataRequest getMetaData() { return metaData; }
    public BatchUpdateMetadataAndSecurity setMetaData(MetadataRequest metaData) { this.metaData = metaData; return this; }
    public List<Folder> getFolders() { return folders; }
    public void setFolders(List<Folder> folders) { this.folders = folders; }
    public UserData getUserData() { return userData; }
    public void setUserData(UserData userData) { this.userData = userData; }

    /** One folder's password health. */
    public static class Folder {
        private final String folderUuid;
        private final Security security;

        public Folder(String folderUuid, Security security) {
            this.folderUuid = folderUuid;
            this.security = security;
        }
    }
}
