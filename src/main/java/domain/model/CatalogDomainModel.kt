/*
 * Wraps the catalog entry list; both aliases name this same type, so values pass between them
 * unconverted.
 */
package domain.model

/**
 * The catalog read from raw/catalog.json: its entries, in file order. Callers name it Catalog when
 * they build it and EntryList when they search it.
 */
data class CatalogDomainModel(@JvmField val entries: List<CatalogItem>)

typealias Catalog = CatalogDomainModel

typealias EntryList = CatalogDomainModel
