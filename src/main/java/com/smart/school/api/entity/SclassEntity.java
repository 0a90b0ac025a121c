/*
 * Declares an empty class with no fields or methods.
 */
package com.smart.school.api.entity;

public class SclassEntity {
}
