package com.selrovel.core.data.remote.metadata;

import com.selrovel.core.data.local.database.entities.ItemMetaData;

import java.util.List;

/** The changed items' metadata for the selected profile's company (batchUpdateItemsMetadata). */
public class MetadataRequest {
    private String companyUuid;
    private List<ItemMetaData> items;

    public String getCompanyUuid() { return companyUuid; }
    public MetadataRequest setCompanyUuid(String companyUuid) { this.companyUuid = companyUuid; return this; }
    public List<ItemMetaData> getItems() { return items; }
    public MetadataRequest setItems(List<ItemMetaData> items) { this.items = items; return this; }
}
