package com.prilania.vtbsignin.entitys;

import java.io.Serializable;

/** A course entry that the curriculum popup acts on; this commit reads none of its fields. */
public class CurriculumEntity implements Serializable {
}
