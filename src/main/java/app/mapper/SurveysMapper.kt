package app.mapper

/**
 * Maps the surveys DTO to the domain SurveyList; the surveys repository receives one but maps
 * inline, so it has no members yet.
 */
class SurveysMapper
