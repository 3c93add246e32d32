package prilatia.net.optixapp.dataModels

/**
 * A validation of a custom property (e.g. key "required", value "true"): a key and a value, as a rule.
 */
typealias Validation = Rule
