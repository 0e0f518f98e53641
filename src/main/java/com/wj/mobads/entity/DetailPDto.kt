package com.wj.mobads.entity

/**
 * One ad source line of a DetailPDtos group. Nothing in the app reads its fields.
 */
class DetailPDto
