package app.catalogs

/** The catalog, under the name the catalog details screen gives it. */
typealias CatalogsDomainModel = domain.model.CatalogDomainModel
