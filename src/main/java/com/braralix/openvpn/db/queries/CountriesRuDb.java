package com.braralix.openvpn.db.queries;

import com.braralix.openvpn.entities.CountriesRuEntity;

import java.util.List;

/**
 * Contract for saving CountriesRuEntity rows, looking up a name by country code and checking
 * whether that table is empty.
 */
public interface CountriesRuDb {
    void saveName(List<CountriesRuEntity> countryRuList);
    String getCountryNameByCode(String countryCodeEn);
    boolean isEmptyTable();
}
